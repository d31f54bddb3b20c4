/*
 * Holds one transaction record decoded by Gson from JSON, matching each snake_case or lowercase
 * key to a Kotlin property through @SerializedName. Every value, amounts and dates included, stays
 * a nullable String with no parsing or checks.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses.invoice

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor, so Gson leaves any
 * absent key null.
 */
data class TransactionItem(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("fees")
	val fees: String? = null,

	@field:SerializedName("transid")
	val transid: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("userid")
	val userid: String? = null,

	@field:SerializedName("rate")
	val rate: String? = null,

	@field:SerializedName("update_at")
	val updateAt: String? = null,

	@field:SerializedName("currency")
	val currency: String? = null,

	@field:SerializedName("amountin")
	val amountin: String? = null,

	@field:SerializedName("invoiceid")
	val invoiceid: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("amountout")
	val amountout: String? = null,

	@field:SerializedName("gateway")
	val gateway: String? = null,

	@field:SerializedName("refundid")
	val refundid: String? = null,

	@field:SerializedName("rahkaran_subscriberid")
	val rahkaranSubscriberid: String? = null
)
