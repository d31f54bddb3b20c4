/*
 * Top-level slide payload: a nullable list whose AdsItem entries may themselves be null, plus
 * adrule and totalTime integers, extending BaseResponse.
 */
package com.ir.iseema.data.model.slide

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.responses.BaseResponse

data class SlideResponse(
    @SerializedName("ads")
    val ads: List<AdsItem?>? = null,
    @SerializedName("adrule")
    val adrule: Int? = null,
    @SerializedName("totalTime")
    val totalTime: Int? = null
) : BaseResponse()
