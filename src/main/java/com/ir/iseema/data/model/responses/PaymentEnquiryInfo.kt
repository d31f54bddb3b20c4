/*
 * Gson model of a payment enquiry result. Some JSON keys start with a capital letter unlike their
 * properties, so the SerializedName mappings must be kept.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class PaymentEnquiryInfo(
    @SerializedName("BankGatewayStatus")
val  bankGatewayStatus:String?= null,
@SerializedName("UserFinanceID")
val  userFinanceID:String?= null,
@SerializedName("newCredit")
val  newCredit:String?= null,
@SerializedName("referenceNumber")
val  referenceNumber:String?= null)
