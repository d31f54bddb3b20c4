/*
 * Holds one channel record read by Gson, with properties keyed through SerializedName. It extends
 * MiniMetaData, so it can be passed wherever that type is expected. Every parameter defaults to
 * null, which gives the class a no-argument constructor.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Support flags and time-shift or playback durations are kept as raw Ints with no unit or range
 * checks. expiredTime stays a String, so any date parsing is left to callers.
 */
data class ISeemaChannel(
    @SerializedName("channelNum") val channelNum: Int? = null,
    @SerializedName("channelType") val channelType: Int? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cpId") val cpId: String? = null,
    @SerializedName("supportTimeShift") val supportTimeShift: Int? = null,
    @SerializedName("timeShiftDuration") val timeShiftDuration: Int? = null,
    @SerializedName("timeShiftLeftDeviation") val timeShiftLeftDeviation: Int? = null,
    @SerializedName("timeShiftMinIncrement") val timeShiftMinIncrement: Int? = null,
    @SerializedName("timeShiftMaxIncrement") val timeShiftMaxIncrement: Int? = null,
    @SerializedName("supportPlayback") val supportPlayback: Int? = null,
    @SerializedName("playBackDuration") val playBackDuration: Int? = null,
    @SerializedName("playUrl") val playUrl: String? = null,
    @SerializedName("timeShiftUrl") val timeShiftUrl: String? = null,
    @SerializedName("multicastUrl") val multicastUrl: String? = null,
    @SerializedName("expiredTime") val expiredTime: String? = null
) : MiniMetaData()
