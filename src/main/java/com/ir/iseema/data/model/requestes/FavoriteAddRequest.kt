/*
 * Holds the body of an add-favorite request, using the same Gson keys as the matching bookmark
 * fields, each optional and null by default.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

data class FavoriteAddRequest(
    @SerializedName("programType") val programType: String? = null,
    @SerializedName("contentId") val contentId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mediaType") val mediaType: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
)
