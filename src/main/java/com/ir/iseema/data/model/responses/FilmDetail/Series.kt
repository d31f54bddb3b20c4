/*
 * Holds one series' detail record as parsed from JSON by Gson, with the episodes in episodeList as
 * nested EpisodeListItem objects. Each property is matched by the key in its SerializedName
 * annotation. The @field: target puts that annotation on the backing field, which is where Gson
 * reads it.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Any key
 * missing from the JSON therefore stays null, and callers must null-check every property.
 * Integer-typed keys such as rating reject a fractional value like 7.5, while imdb accepts one.
 * The subtitles elements are left untyped, so objects inside it become generic maps rather than
 * SubtitlesItem objects.
 */
data class Series(

	@field:SerializedName("code")
	val code: String? = null,

	@field:SerializedName("release")
	val release: Int? = null,

	@field:SerializedName("contentId")
	val contentId: String? = null,

	@field:SerializedName("rating")
	val rating: Int? = null,

	@field:SerializedName("fifthName")
	val fifthName: Int? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("recommendation")
	val recommendation: Int? = null,

	@field:SerializedName("language")
	val language: String? = null,

	@field:SerializedName("thirdName")
	val thirdName: String? = null,

	@field:SerializedName("score")
	val score: Int? = null,

	@field:SerializedName("imdb")
	val imdb: Double? = null,

	@field:SerializedName("sixthName")
	val sixthName: Int? = null,

	@field:SerializedName("posterUrl")
	val posterUrl: String? = null,

	@field:SerializedName("stills")
	val stills: List<String>? = null,

	@field:SerializedName("thumbnailUrl")
	val thumbnailUrl: String? = null,

	@field:SerializedName("area")
	val area: String? = null,

	@field:SerializedName("subtitles")
	val subtitles: List<Any>? = null,

	@field:SerializedName("totalEpisodes")
	val totalEpisodes: Int? = null,

	@field:SerializedName("director")
	val director: String? = null,

	@field:SerializedName("mediaType")
	val mediaType: String? = null,

	@field:SerializedName("fourthName")
	val fourthName: String? = null,

	@field:SerializedName("extendInfo")
	val extendInfo: String? = null,

	@field:SerializedName("labels")
	val labels: String? = null,

	@field:SerializedName("actor")
	val actor: String? = null,

	@field:SerializedName("playCount")
	val playCount: Int? = null,

	@field:SerializedName("subName")
	val subName: String? = null,

	@field:SerializedName("seventhName")
	val seventhName: Int? = null,

	@field:SerializedName("episodeList")
	val episodeList: List<EpisodeListItem>? = null
): BaseContentType()
