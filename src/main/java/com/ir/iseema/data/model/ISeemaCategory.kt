/*
 * Holds one category record read by Gson, with each property bound to the JSON key in its
 * annotation. Every field is nullable, so a key missing from the payload comes through as null.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Filters and sorts are read as nested lists of their own model types, and the yes/no style fields
 * stay plain Ints.
 */
data class ISeemaCategory(
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("identifier") val identifier: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("categoryImage") val categoryImage: String?,
    @SerializedName("style") val style: String?,
    @SerializedName("mediaType") val mediaType: String?,
    @SerializedName("isLeaf") val isLeaf: Int?,
    @SerializedName("filters") val filters: List<ISeemaFilters>?,
    @SerializedName("sorts") val sorts: List<ISeemaSort>?,
    @SerializedName("supportSearch") val supportSearch: Int?,
    @SerializedName("supportFilter") val supportFilter: Int?,
    @SerializedName("pictureInfo") val pictureInfo: String?,
)
