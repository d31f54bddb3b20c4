/*
 * Holds one content item parsed from JSON by Gson: its code, id, name and type, all as plain
 * strings.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

data class ISeemaContent(
    @SerializedName("code") val code: String,
    @SerializedName("contentId") val contentId: String,
    @SerializedName("contentName") val contentName: String,
    @SerializedName("contentType") val contentType: String
)
