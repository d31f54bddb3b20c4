/*
 * Carries productId, pageSize and begin for a related-content request, serialized by Gson under
 * the annotated keys; all three are required.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

class RelatedContentRequest(
    @SerializedName(value = "productId")
    val productId: String,
    @SerializedName(value = "pageSize")
    val pageSize: Int,
    @SerializedName(value = "begin")
    val begin: Int
)
