/*
 * Holds one film's detail record as Gson builds it from JSON, matching each property to its
 * @SerializedName key. Since every parameter has a default, Kotlin emits a no-arg constructor, so
 * any key missing from the JSON stays null.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? get whatever Gson makes of that JSON value (a map, list, string, Double or
 * boolean), so callers must check the type first. Int? fields reject fractional numbers such as
 * 7.5 with a parse error, and the stills, subtitles and episodeList lists may contain null
 * entries.
 */
data class Movie(

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("release")
	val release: Int? = null,

	@SerializedName("contentId")
	val contentId: String? = null,

	@SerializedName("rating")
	val rating: Int? = null,

	@SerializedName("fifthName")
	val fifthName: Int? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("recommendation")
	val recommendation: Int? = null,

	@SerializedName("kinds")
	val kinds: Any? = null,

	@SerializedName("language")
	val language: String? = null,

	@SerializedName("thirdName")
	val thirdName: String? = null,

	@SerializedName("score")
	val score: Int? = null,

	@SerializedName("imdb")
	val imdb: Double? = null,

	@SerializedName("sixthName")
	val sixthName: Any? = null,

	@SerializedName("posterUrl")
	val posterUrl: String? = null,

	@SerializedName("eighthName")
	val eighthName: Any? = null,

	@SerializedName("stills")
	val stills: List<String?>? = null,

	@SerializedName("thumbnailUrl")
	val thumbnailUrl: String? = null,

	@SerializedName("area")
	val area: String? = null,

	@SerializedName("subtitles")
	val subtitles: List<SubtitlesItem?>? = null,

	@SerializedName("programType")
	val programType: Any? = null,

	@SerializedName("director")
	val director: String? = null,

	@SerializedName("length")
	val length: String? = null,

	@SerializedName("mediaType")
	val mediaType: String? = null,

	@SerializedName("fourthName")
	val fourthName: String? = null,

	@SerializedName("extendInfo")
	val extendInfo: String? = null,

	@SerializedName("labels")
	val labels: String? = null,

	@SerializedName("actor")
	val actor: String? = null,

	@SerializedName("playCount")
	val playCount: Int? = null,

	@SerializedName("subName")
	val subName: String? = null,

	@SerializedName("seventhName")
	val seventhName: Any? = null,

	@SerializedName("episodeList")
	val episodeList: List<EpisodeListItem?>? = null

): BaseContentType()
