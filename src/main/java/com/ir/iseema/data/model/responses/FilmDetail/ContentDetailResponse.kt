/*
 * Response extending BaseResponse, adding a metadata object that holds the movie, music or series
 * detail.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.responses.BaseResponse

data class ContentDetailResponse(
    @field:SerializedName("metadata")
    val metadata: Metadata? = null
) : BaseResponse()
