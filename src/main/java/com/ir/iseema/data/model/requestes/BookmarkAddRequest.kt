/*
 * Holds the body of an add-bookmark request; Gson writes each value under its SerializedName key,
 * so episodeContentId goes out as pContentId, lastPlaybackDuration as time and mediaLength as
 * length.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and time and length are var, so they can be changed after the
 * request is built.
 */
data class BookmarkAddRequest (
    @SerializedName("programType") val programType: String? = null,
    @SerializedName("contentId") val contentId: String? = null,
    @SerializedName("pContentId") val episodeContentId: String? = null,
    @SerializedName("episodeName") val episodeName: String? = null,
    @SerializedName("index") val episodeIndex: String? = null,
    @SerializedName("time") var lastPlaybackDuration: Long? = null,
    @SerializedName("length") var mediaLength: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mediaType") val mediaType: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null
    )
