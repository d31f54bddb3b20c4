/*
 * Holds a monthly amount and its suffix, which fullPrice joins together.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

data class ProductFee(
	val suffix: String,
	val monthly: Float
)
