/*
 * Category list reply decoded by Gson, carrying the identifier and categoryId together with the
 * matching categories.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaCategory

/**
 * Every field is nullable, so any key missing from the JSON leaves its field null.
 */
data class GetListByColumnIdentificationResponse(
    @SerializedName("resultCode")
    val resultCode: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryList")
    val categoryList: List<ISeemaCategory>?
)
