/*
 * Holds string values read by Gson from one JSON object; every field is nullable, so keys absent
 * from the JSON stay null.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * The properties epg and acs have different names from their JSON keys, epgIp and acsIp.
 */
data class ISeemaEntry(
    @SerializedName("ad") val ad: String?,
    @SerializedName("tms") val tms: String?,
    @SerializedName("stsc") val stsc: String?,
    @SerializedName("hotel") val hotel: String?,
    @SerializedName("tvms") val tvms: String?,
    @SerializedName("ota") val ota: String?,
    @SerializedName("test") val test: String?,
    @SerializedName("aaa") val aaa: String?,
    @SerializedName("epgIp") val epg: String?,
    @SerializedName("cms") val cms: String?,
    @SerializedName("ntp") val ntp: String?,
    @SerializedName("acsIp") val acs: String?
)
