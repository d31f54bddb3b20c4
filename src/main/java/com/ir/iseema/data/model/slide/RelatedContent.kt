/*
 * Describes what an ad points to: a style, an intent string, Params, and an untyped contentType
 * kept as Any.
 */
package com.ir.iseema.data.model.slide

import com.google.gson.annotations.SerializedName

data class RelatedContent(
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("params")
    val params: Params? = null,
    @SerializedName("contentType")
    val contentType: Any? = null,
    @SerializedName("intent")
    val intent: String? = null
)
