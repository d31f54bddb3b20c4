/*
 * Maps the JSON key metadataList onto contentList, a nullable list of MiniMetaData.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.MiniMetaData

data class RelatedContentResponse(
    @SerializedName("metadataList")
    val contentList: List<MiniMetaData>?
) : BaseResponse()
