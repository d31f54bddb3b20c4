/*
 * Groups a list of channel programs under a single date string.
 */
package com.ir.iseema.data.model

data class ChannelTimeProgram(
    val date: String,
    val channelProgramList: List<ChannelProgram>
)
