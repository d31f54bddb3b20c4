/*
 * Describes one bookmark entry parsed by Gson. episodeName, contentId, name, mediaType and
 * thumbnailUrl default to empty strings. programType, createTime, pContentId and the Int fields
 * length, index and time default to null, so callers must null-check those.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class BookMarkListItem(
    @SerializedName("programType")
    val programType: String? = null,

    @SerializedName("createTime")
    val createTime: String? = null,

    @SerializedName("episodeName")
    val episodeName: String = "",

    @SerializedName("contentId")
    val contentId: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("length")
    val length: Int? = null,

    @SerializedName("index")
    val index: Int? = null,

    @SerializedName("mediaType")
    val mediaType: String = "",

    @SerializedName("pContentId")
    val pContentId: String? = null,

    @SerializedName("time")
    val time: Int? = null,

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String = ""
)
