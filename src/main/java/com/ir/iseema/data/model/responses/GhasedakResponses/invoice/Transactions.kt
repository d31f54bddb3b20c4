/*
 * Wraps the JSON "transaction" array; the list and its items may be null.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses.invoice

import com.google.gson.annotations.SerializedName

data class Transactions(

	@field:SerializedName("transaction")
	val transaction: List<TransactionItem?>? = null
)
