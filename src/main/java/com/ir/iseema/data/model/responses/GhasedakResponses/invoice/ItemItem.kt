/*
 * Holds one invoice line item as Gson reads it from an entry of Items.item. Every field, including
 * amount and taxed, stays an unparsed nullable string.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses.invoice

import com.google.gson.annotations.SerializedName

data class ItemItem(

	@field:SerializedName("relid")
	val relid: String? = null,

	@field:SerializedName("amount")
	val amount: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("taxed")
	val taxed: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("type")
	val type: String? = null
)
