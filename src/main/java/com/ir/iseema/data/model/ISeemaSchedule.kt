/*
 * Holds one scheduled item parsed from JSON by Gson, with its name, poster, date and times,
 * description and play address.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * The date and times stay raw strings and are not parsed here; all fields are nullable.
 */
data class ISeemaSchedule(
    @SerializedName("id") val id: String?,
    @SerializedName("scheduleId") val scheduleId: String?,
    @SerializedName("scheduleName") val scheduleName: String?,
    @SerializedName("posterUrl") val posterUrl: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("playUrl") val playUrl: String?
)
