/*
 * Gson model of a login reply that carries the user id, token and expiration, channel and entry
 * lists, group, sp and a test-user flag, on top of BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaEntry
import com.ir.iseema.data.model.PlayInfo

/**
 * The string fields default to null, but channelList, isTestUser and entryList have no default and
 * must be passed when built in code.
 */
data class LoginResponse (
    @SerializedName("userId")
    val userId : String? = null,
    @SerializedName("userToken")
    val userToken :String? = null,
    @SerializedName("expiration")
    val expiration :String? = null,
    @SerializedName("channelList")
    val channelList: List<PlayInfo>?,
    @SerializedName("group")
    val group: String?=null,
    @SerializedName("sp")
    val sp: String?=null,
    @SerializedName("isTestUser")
    val isTestUser: Int?,
    @SerializedName("entryList")
    val entryList: List<ISeemaEntry>?,
) : BaseResponse()
