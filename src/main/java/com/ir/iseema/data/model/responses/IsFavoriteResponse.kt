/*
 * Gson model of a favorite-status reply; isFavorited declares a default of 0.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class IsFavoriteResponse(
    @SerializedName("isFavorited")
    val isFavorited: Int = 0
) : BaseResponse()
