/*
 * Gson-mapped entry of a multirate list, each JSON key read into a nullable string that stays null
 * when absent.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class MultirateItem(

	@field:SerializedName("urlType")
	val urlType: String? = null,

	@field:SerializedName("contentId")
	val contentId: String? = null,

	@field:SerializedName("episode")
	val episode: String? = null,

	@field:SerializedName("bitrate")
	val bitrate: String? = null,

	@field:SerializedName("playUrl")
	val playUrl: String? = null
)
