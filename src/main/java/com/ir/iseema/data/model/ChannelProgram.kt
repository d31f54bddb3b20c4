/*
 * Immutable record of one scheduled channel program, with times, date and identifiers kept as
 * strings.
 */
package com.ir.iseema.data.model

data class ChannelProgram(
    val name: String,
    val fromTime: String,
    val toTime: String,
    val description: String,
    val playUrl: String,
    val id: String,
    val scheduleId: String,
    val date: String
)
