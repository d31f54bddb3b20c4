/*
 * Holds one music entry of a film-detail response as Gson maps it from JSON. Each property is
 * nullable and defaults to null, so a key missing from the payload comes out as null rather than
 * failing. Gson matches keys to names through the field-targeted SerializedName annotations,
 * because Gson reads backing fields, not Kotlin properties.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? take whatever Gson builds for untyped JSON: a number becomes a Double, an
 * object becomes a map and an array becomes a list. Callers must check the runtime type before
 * using them. Only trackList is turned into a typed list, of TrackListItem.
 */
data class Music(
	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("release")
	val release: Int? = null,

	@field:SerializedName("contentId")
	val contentId: String? = null,

	@field:SerializedName("rating")
	val rating: Any? = null,

	@field:SerializedName("fifthName")
	val fifthName: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("kinds")
	val kinds: Any? = null,

	@field:SerializedName("instrument")
	val instrument: Any? = null,

	@field:SerializedName("language")
	val language: String? = null,

	@field:SerializedName("thirdName")
	val thirdName: String? = null,

	@field:SerializedName("type")
	val type: Any? = null,

	@field:SerializedName("singerName")
	val singerName: String? = null,

	@field:SerializedName("score")
	val score: Int? = null,

	@field:SerializedName("singerId")
	val singerId: String? = null,

	@field:SerializedName("sixthName")
	val sixthName: Any? = null,

	@field:SerializedName("posterUrl")
	val posterUrl: String? = null,

	@field:SerializedName("genres")
	val genres: Any? = null,

	@field:SerializedName("eighthName")
	val eighthName: Any? = null,

	@field:SerializedName("albumTitle")
	val albumTitle: String? = null,

	@field:SerializedName("lyrics")
	val lyrics: Any? = null,

	@field:SerializedName("thumbnailUrl")
	val thumbnailUrl: String? = null,

	@field:SerializedName("area")
	val area: Any? = null,

	@field:SerializedName("programType")
	val programType: Any? = null,

	@field:SerializedName("composer")
	val composer: String? = null,

	@field:SerializedName("mediaType")
	val mediaType: String? = null,

	@field:SerializedName("fourthName")
	val fourthName: String? = null,

	@field:SerializedName("extendInfo")
	val extendInfo: String? = null,

	@field:SerializedName("labels")
	val labels: String? = null,

	@field:SerializedName("trackList")
	val trackList: List<TrackListItem>? = null,

	@field:SerializedName("subName")
	val subName: String? = null,

	@field:SerializedName("publishtime")
	val publishtime: Any? = null,

	@field:SerializedName("seventhName")
	val seventhName: Any? = null
): BaseContentType()
