/*
 * Carries one playable item's stream details, decoded by Gson from the JSON keys named in the
 * annotations.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only episode is non-nullable; length and bitrate stay strings, and subtitles may be null rather
 * than empty.
 */
data class PlayInfo(
    @SerializedName("contentId")
    val contentId: String?,
    @SerializedName("pId")
    val pId: String?,
    @SerializedName("urlType")
    val urlType: String?,
    @SerializedName("episode")
    val episode: Int,
    @SerializedName("playUrl")
    val playUrl: String?,
    @SerializedName("format")
    val format: Int?,
    @SerializedName("is3D")
    val is3D: Int?,
    @SerializedName("subtitles")
    val subtitles: List<ISeemaSubtitle>?,
    @SerializedName("length")
    val length: String?,
    @SerializedName("bitrate")
    val bitrate: String?,
)
