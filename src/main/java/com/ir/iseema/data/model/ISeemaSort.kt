/*
 * One sort option, with its display name, code and style, read from JSON by Gson.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

class ISeemaSort(
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
    @SerializedName("style") val style: String
)
