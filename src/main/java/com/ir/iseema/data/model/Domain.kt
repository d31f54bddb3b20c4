/*
 * Gson maps the JSON keys "domain" and "ip" onto these two string fields.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

data class Domain(
    @SerializedName("domain")
    val domain: String,
    @SerializedName("ip")
    val ip: String
)
