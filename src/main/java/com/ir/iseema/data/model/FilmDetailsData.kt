/*
 * Details of one film where every field is nullable, so readers must handle absent values,
 * including the similar-content list.
 */
package com.ir.iseema.data.model

data class FilmDetailsData(
    val title: String?,
    val name: String?,
    val briefDescription: String?,
    val description: String?,
    val categories: List<String>?,
    val rate: String?,
    val mainImage: String?,
    val image: String?,
    val similarContents: List<MediaTitle>?
)
