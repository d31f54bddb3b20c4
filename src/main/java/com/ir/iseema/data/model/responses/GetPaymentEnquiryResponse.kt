/*
 * Gson maps a payment-enquiry reply onto these nullable fields by their capitalised JSON keys, so
 * an omitted key leaves its field null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Only "PaymentEnquiryInfo" differs from the other responses here; the four other keys match
 * theirs.
 */
data class GetPaymentEnquiryResponse(
    @SerializedName("Error")
    val error: String? = null,
    @SerializedName("RequestID")
    val requestID: String? = null,
    @SerializedName("ResponseCode")
    val responseCode: String? = null,
    @SerializedName("Signature")
    val signature: String? = null,
    @SerializedName("PaymentEnquiryInfo")
    val paymentEnquiryInfo: PaymentEnquiryInfo? = null
)
