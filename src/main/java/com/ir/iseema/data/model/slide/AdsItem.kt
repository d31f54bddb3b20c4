/*
 * Gson model for one ad entry in a slide response. Every field is nullable and defaults to null,
 * so a missing key stays null.
 */
package com.ir.iseema.data.model.slide

import com.google.gson.annotations.SerializedName

/**
 * timeRule has no element type and holds values of type Any.
 */
data class AdsItem(
    @SerializedName("arId")
    val arId: Int? = null,
    @SerializedName("timeRule")
    val timeRule: List<Any?>? = null,
    @SerializedName("relatedContent")
    val relatedContent: RelatedContent? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("timeout")
    val timeout: Int? = null
)
