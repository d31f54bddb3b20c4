package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

/**
 * totalresults is a String here but an Int in GetProductsResponse.
 * isSuccessful never reads the success flag.
 */
data class GetInvoicesResponse(

	@field:SerializedName("invoices")
	val invoices: Invoices? = null,

	@field:SerializedName("totalresults")
	val totalresults: String? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("startnumber")
	val startnumber: Int? = null,

	@field:SerializedName("numreturned")
	val numreturned: Int? = null
) : GhasedakBaseResponse()
