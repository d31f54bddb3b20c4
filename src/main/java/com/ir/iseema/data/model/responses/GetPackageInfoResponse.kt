/*
 * Gson fills these nullable fields from a package-info reply's capitalised JSON keys, so any key
 * the reply omits leaves its field null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two replies compare equal when all five fields match.
 */
data class GetPackageInfoResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("Package")
    val membershipPackage: MembershipPackage? = null
)
