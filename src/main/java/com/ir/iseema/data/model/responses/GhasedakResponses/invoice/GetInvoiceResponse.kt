/*
 * Gson fills this class from an invoice JSON object. The @SerializedName on each backing field
 * gives that field's JSON key, and a key missing from the JSON leaves its property null. Line
 * items sit two levels down, in items.item, as ItemItem objects.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses.invoice

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.responses.GhasedakResponses.GhasedakBaseResponse

/**
 * Money amounts, tax rates and dates are all kept as raw strings. Any arithmetic or date handling
 * must parse them first, and a null means the value is missing, not zero.
 */
data class GetInvoiceResponse(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("ccgateway")
	val ccgateway: Boolean? = null,

	@field:SerializedName("taxrate")
	val taxrate: String? = null,

	@field:SerializedName("notes")
	val notes: String? = null,

	@field:SerializedName("tax")
	val tax: String? = null,

	@field:SerializedName("transactions")
	val transactions: Transactions? = null,

	@field:SerializedName("invoicenum")
	val invoicenum: String? = null,

	@field:SerializedName("userid")
	val userid: String? = null,

	@field:SerializedName("tax2")
	val tax2: String? = null,

	@field:SerializedName("total")
	val total: String? = null,

	@field:SerializedName("balance")
	val balance: String? = null,

	@field:SerializedName("duedate")
	val duedate: String? = null,

	@field:SerializedName("subtotal")
	val subtotal: String? = null,

	@field:SerializedName("taxrate2")
	val taxrate2: String? = null,

	@field:SerializedName("invoiceid")
	val invoiceid: String? = null,

	@field:SerializedName("credit")
	val credit: String? = null,

	@field:SerializedName("datepaid")
	val datepaid: String? = null,

	@field:SerializedName("items")
	val items: Items? = null,

	@field:SerializedName("paymentmethod")
	val paymentmethod: String? = null,

	@field:SerializedName("status")
	val status: String? = null
) : GhasedakBaseResponse()
