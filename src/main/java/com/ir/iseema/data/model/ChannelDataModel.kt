/*
 * Groups a channel's name and image with its list of timed programs.
 */
package com.ir.iseema.data.model

data class ChannelDataModel(
    val name: String,
    val channelTimeProgramList: List<ChannelTimeProgram>,
    val image: String
)
