/*
 * Gson model that maps the pricing object's single currency key onto a ProductFee.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class Pricing(

	@field:SerializedName("ریال")
	val rial: ProductFee? = null
)
