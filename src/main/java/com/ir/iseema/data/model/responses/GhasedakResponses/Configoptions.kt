/*
 * Wraps the configoption list, whose elements are untyped and may be null.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class Configoptions(
	@SerializedName("configoption") val configoption: List<Any?>? = null
)
