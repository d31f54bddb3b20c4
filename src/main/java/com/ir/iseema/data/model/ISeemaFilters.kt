/*
 * A named group of filter options; the name or the list may be null.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

data class ISeemaFilters(
    @SerializedName("name") val name: String?,
    @SerializedName("filterList") val filterList: List<ISeemaFilter>?
)
