/*
 * Holds a Gson-mapped banking verification reply: response code, amount and sWRefNum, each a
 * nullable string with no default.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class BankingVerificationResponse(
    @SerializedName("ResponseCode")
    val responseCode: String?,
    @SerializedName("Amount")
    val amount: String?,
    @SerializedName("SWRefNum")
    val sWRefNum: String?
)
