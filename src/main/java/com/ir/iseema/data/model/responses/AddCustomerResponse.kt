/*
 * Holds a Gson-mapped reply of three optional strings (error, response code and signature), all
 * defaulting to null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class AddCustomerResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null
)
