/*
 * Response for adding an order, extending GhasedakBaseResponse; orderid and invoiceid are parsed
 * as numbers, while domain, product and addon ids stay strings.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class AddOrderResponse(
	@SerializedName("domainids") val domainids: String? = null,
	@SerializedName("orderid") val orderid: Int? = null,
	@SerializedName("productids") val productids: String? = null,
	@SerializedName("invoiceid") val invoiceid: Int? = null,
	@SerializedName("addonids") val addonids: String? = null
) : GhasedakBaseResponse()
