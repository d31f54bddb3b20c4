/*
 * Gson-mapped subtitle entry; any key absent from the JSON leaves its property null.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class SubtitlesItem(

	@field:SerializedName("isDefault")
	val isDefault: Int? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("url")
	val url: String? = null
)
