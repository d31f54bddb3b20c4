/*
 * Maps an authentication reply with a content id, play entries and product orders, and inherits
 * resultCode, description and isSuccessful from BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.PlayInfo
import com.ir.iseema.data.model.ProductOrder

data class AuthenticationResponse(
    @SerializedName("contentId")
    val contentId: String?=null,
    @SerializedName("playUrl")
    val playUrl: List<PlayInfo>?,
    @SerializedName("orderList")
    val orderList: List<ProductOrder>?
) : BaseResponse()
