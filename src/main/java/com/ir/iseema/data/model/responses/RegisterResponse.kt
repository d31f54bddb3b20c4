/*
 * Registration reply giving a result code, a description, a device group and an auth code, all
 * nullable.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("resultCode")
    val resultCode: Int?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("deviceGroup")
    val deviceGroup: String?,

    @SerializedName("authCode")
    val authCode: String?

)
