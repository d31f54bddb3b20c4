/*
 * Gson fills these nullable fields from a user-packages reply's capitalised JSON keys, so an
 * absent key leaves its field null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * A plain class, so no equals, toString or copy is generated.
 */
class GetUserPackagesResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("UserPackages")
    val userPackages: UserPackages? = null
)
