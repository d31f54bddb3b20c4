/*
 * Holds a payment request read from JSON through the Gson key named on each field, including the
 * payment link and price; every field is an optional string.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so the class can be built with no arguments.
 */
data class PaymentRequestInfo(
    @SerializedName("BankGatewayStatus")
    val bankGatewayStatus: String? = null,

    @SerializedName("InvoiceID")
    val invoiceID: String? = null,

    @SerializedName("PaymentRequestLink")
    val paymentRequestLink: String? = null,

    @SerializedName("UserFinanceID")
    val userFinanceID: String? = null,

    @SerializedName("price")
    val price: String? = null
)
