/*
 * Search reply holding the count as a string and a list of MiniMetaData, built on BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.MiniMetaData

data class SearchMediaTypeResponse(

    @SerializedName("count")
    val count: String,

    @SerializedName("metadataList")
    val metaDataList: List<MiniMetaData>

) : BaseResponse()
