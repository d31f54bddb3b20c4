/*
 * fullPrice prints the monthly number, a space, then the suffix; for example, 12.5 with suffix X
 * gives "12.5 X".
 */
@file:JvmName("ProductFeeKt")

package com.ir.iseema.data.model.responses.GhasedakResponses

fun ProductFee.fullPrice(): String? = buildString { append(monthly);append(" $suffix") }
