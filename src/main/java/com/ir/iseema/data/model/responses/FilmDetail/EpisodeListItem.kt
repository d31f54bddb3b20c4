/*
 * One episode entry mapped by Gson; every property defaults to null, so a missing key yields null
 * rather than an error.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class EpisodeListItem(
    @field:SerializedName("subtitles")
    val subtitles: List<Any>? = null,

    @field:SerializedName("audiotrack")
    val audiotrack: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("destDRMType")
    val destDRMType: Int? = null,

    @field:SerializedName("contentId")
    val contentId: String? = null,

    @field:SerializedName("index")
    val index: Int? = null,

    @field:SerializedName("type")
    val type: Int? = null
)
