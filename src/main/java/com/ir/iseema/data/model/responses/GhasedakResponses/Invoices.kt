/*
 * Wraps the invoice list; the list and each item may be null.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class Invoices(

	@field:SerializedName("invoice")
	val invoice: List<InvoiceItem?>? = null
)
