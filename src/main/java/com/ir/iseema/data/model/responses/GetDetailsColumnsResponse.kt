/*
 * Gson-decoded category details reply with the category's identity, image and picture info, filter
 * and sort options, and search and filter support values kept as raw nullable Ints.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaFilters
import com.ir.iseema.data.model.ISeemaSort

/**
 * resultCode is read as a String here, while the channel and category list replies read it as an
 * Int.
 */
data class GetDetailsColumnsResponse(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("subName")
    val subName: String? = null,
    @SerializedName("categoryImage")
    val categoryImage: String? = null,
    @SerializedName("filters")
    val filters: List<ISeemaFilters>?,
    @SerializedName("sorts")
    val sorts: List<ISeemaSort>?,
    @SerializedName("supportSearch")
    val supportSearch: Int?,
    @SerializedName("supportFilter")
    val supportFilter: Int?,
    @SerializedName("pictureInfo")
    val pictureInfo: String? = null
)
