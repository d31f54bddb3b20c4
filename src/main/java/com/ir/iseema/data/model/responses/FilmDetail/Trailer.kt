/*
 * Holds one trailer of a film-detail response, parsed by Gson; multirate nests MultirateItem
 * entries, and both that list and its elements may be null.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class Trailer(
    @SerializedName("sequence")
    val sequence: Int? = null,

    @SerializedName("multirate")
    val multirate: List<MultirateItem?>? = null,

    @SerializedName("subname")
    val subname: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("trailerType")
    val trailerType: String? = null,

    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null
)
