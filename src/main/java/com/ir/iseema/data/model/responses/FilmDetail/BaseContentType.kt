/*
 * Abstract base for Gson-mapped content details: subclasses inherit name, categories, extended
 * stills and trailers, each left null when its key is absent.
 */
package com.ir.iseema.data.model.responses.FilmDetail

import com.google.gson.annotations.SerializedName

abstract class BaseContentType {
    @SerializedName("categories")
    val categories: String? = null

    @SerializedName("name")
    val name: String? = null


    @SerializedName("extendStills")
    val extendStills: String? = null

    @SerializedName("trailers")
    val trailers: List<Trailer>? = null

}
