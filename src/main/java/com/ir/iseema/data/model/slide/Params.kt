/*
 * Holds the optional string id carried inside a RelatedContent.
 */
package com.ir.iseema.data.model.slide

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("id")
    val id: String? = null
)
