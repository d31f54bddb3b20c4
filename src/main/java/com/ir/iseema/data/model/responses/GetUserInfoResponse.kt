/*
 * Gson fills these nullable fields from a user-info reply's capitalised JSON keys, so an absent
 * key leaves its field null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so equality is by reference and there is no copy.
 */
class GetUserInfoResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("UserInfo")
    val userInfo: UserInfo? = null
)
