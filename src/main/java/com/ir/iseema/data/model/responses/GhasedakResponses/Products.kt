/*
 * Wraps the response's product array; the list stays null when the key is absent.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class Products(

	@field:SerializedName("product")
	val product: List<ProductItem>? = null
)
