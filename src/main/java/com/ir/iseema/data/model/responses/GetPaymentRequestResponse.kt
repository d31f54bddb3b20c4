/*
 * Gson maps a payment-request reply onto these nullable fields by their capitalised JSON keys, so
 * an omitted key leaves its field null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, it gives equals, copy and destructuring over all five fields.
 */
data class GetPaymentRequestResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("PaymentRequestInfo")
    val paymentRequestInfo: PaymentRequestInfo? = null
)
