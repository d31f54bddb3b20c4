/*
 * Wraps the invoice's item array. Both the list and each entry in it may be null.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses.invoice

import com.google.gson.annotations.SerializedName

data class Items(

	@field:SerializedName("item")
	val item: List<ItemItem?>? = null
)
