/*
 * Gson model of one product entry; pricing leads through Pricing.rial to a ProductFee for display.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin gives the class a no-arg constructor; Gson
 * can then leave missing keys at these defaults, which are null for most fields and the empty
 * string for name.
 */
data class ProductItem(

	@field:SerializedName("gid")
	val gid: String? = null,

	@field:SerializedName("hidden")
	val hidden: String? = null,

	@field:SerializedName("module")
	val module: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("pid")
	val pid: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("customfields")
	val customfields: Customfields? = null,

	@field:SerializedName("configoptions")
	val configoptions: Configoptions? = null,

	@field:SerializedName("name")
	val name: String = "",

	@field:SerializedName("en_name")
	val enName: String? = null,

	@field:SerializedName("retired")
	val retired: String? = null,

	@field:SerializedName("paytype")
	val paytype: String? = null,

	@field:SerializedName("pricing")
	val pricing: Pricing? = null
)
