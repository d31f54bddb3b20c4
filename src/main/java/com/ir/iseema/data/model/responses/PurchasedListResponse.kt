/*
 * Purchased-products reply holding a count and the list of ordered products, built on
 * BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.OrderProduct

data class PurchasedListResponse(
    @SerializedName("Count")
    val count: Int?,
    @SerializedName("productList")
    val productList: List<OrderProduct>?
) : BaseResponse()
