/*
 * Carries a play-bill reply: a result code, an optional description, and lists of schedules and
 * compact metadata.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaSchedule
import com.ir.iseema.data.model.MiniMetaData

/**
 * Only description has a default, so Kotlin callers must pass the other three.
 */
data class PlayBillResponse(
    @SerializedName("resultCode")
    val resultCode: Int?,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("scheduleList")
    val scheduleList: List<ISeemaSchedule>?,

    @SerializedName("metadataList")
    val metadataList: List<MiniMetaData>?
)
