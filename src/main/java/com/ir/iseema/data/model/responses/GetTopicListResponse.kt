/*
 * Gson reads a topic-list reply into these fields; unlike the other responses, its keys are
 * camelCase and its code is an Int.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaCategory

/**
 * resultCode and categoryList have no defaults, so Kotlin callers must pass them, though either
 * may be null.
 */
data class GetTopicListResponse(
    @SerializedName("resultCode")
    val resultCode: Int?,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryList")
    val categoryList: List<ISeemaCategory>?
)
