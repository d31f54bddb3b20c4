/*
 * Wraps an untyped, nullable list read from the JSON key customfield.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class Customfields(

	@field:SerializedName("customfield")
	val customfield: List<Any?>? = null
)
