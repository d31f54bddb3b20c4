/*
 * Holds movie, music and series details side by side, each null when its key is missing.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

data class Metadata(
    @field:SerializedName("movie")
    val movie: Movie? = null,

    @field:SerializedName("music")
    val music: Music? = null,

    @field:SerializedName("series")
    val series: Series? = null
)
