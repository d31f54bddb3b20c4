/*
 * Carries a Gson-decoded channel list reply; every field is nullable, so missing JSON keys stay
 * null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaChannel

data class ChannelListResponse(
    @SerializedName("resultCode")
    val resultCode: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("channelList")
    val channelList: List<ISeemaChannel>?
)
