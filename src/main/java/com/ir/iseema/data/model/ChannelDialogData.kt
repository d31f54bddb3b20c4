/*
 * Holds an optional name, description, start time and duration, each a nullable string defaulting
 * to null, so any of them can be left out.
 */
package com.ir.iseema.data.model

data class ChannelDialogData(
    val name: String? = null,
    val description: String? = null,
    val fromTime: String? = null,
    val duration: String? = null
)
