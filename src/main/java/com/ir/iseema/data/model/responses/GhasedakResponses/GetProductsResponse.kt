/*
 * Product listing response whose count and Products wrapper are both nullable, so callers must
 * null-check.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class GetProductsResponse(

	@field:SerializedName("totalresults")
	val totalresults: Int? = null,

	@field:SerializedName("products")
	val products: Products? = null
) : GhasedakBaseResponse()
