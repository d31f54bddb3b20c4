/*
 * One filter option, a name paired with a code, both nullable.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

data class ISeemaFilter(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?
)
