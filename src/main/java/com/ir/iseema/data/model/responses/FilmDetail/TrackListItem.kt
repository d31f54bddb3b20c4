/*
 * Holds one track entry from a film-detail JSON response; Gson fills each field by its
 * SerializedName key, and absent keys leave it null.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class TrackListItem(
	@SerializedName("name") val name: String? = null,
	@SerializedName("length") val length: String? = null,
	@SerializedName("destDRMType") val destDRMType: Int? = null,
	@SerializedName("contentId") val contentId: String? = null,
	@SerializedName("index") val index: Int? = null,
	@SerializedName("description") val description: Any? = null
)
