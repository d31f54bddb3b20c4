/*
 * Gson model for the result of a category lookup by id: two string ids and a nullable list of
 * MiniMetaData entries, on top of BaseResponse.
 */
package com.ir.iseema.data.model.responses.category

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.model.responses.BaseResponse

data class CategoryByIdResponse(
    val isPlaceHolder: Boolean = false,
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("metadataList") val metadataList: List<MiniMetaData>? = null
) : BaseResponse()
