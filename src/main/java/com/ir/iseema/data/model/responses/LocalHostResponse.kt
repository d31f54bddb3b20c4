/*
 * Gson model of a reply listing domains. Each field is nullable with no default, so callers must
 * null-check every one, including the string resultCode.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.Domain

data class LocalHostResponse(
    @SerializedName("description")
    val description: String?,
    @SerializedName("domainList")
    val domainList: List<Domain>?,
    @SerializedName("resultCode")
    val resultCode: String?
)
