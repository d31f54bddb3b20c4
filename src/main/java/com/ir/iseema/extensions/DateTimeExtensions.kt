package com.ir.iseema.extensions

import com.ir.iseema.util.persiandate.PersianCalendar
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Expects text matching the pattern below; on any failure the input text comes back unchanged
 * (no text for null).
 */
fun String?.toPersianShortDate(): String {
    return try {
        val formatter = DateTimeFormat.forPattern("YYYY-MM-dd")
        val baseDate = DateTime.parse(this, formatter)
        val base = baseDate
            .withTime(5, 0, 0, 0)
            .millis
        PersianCalendar(base).persianShortDate
    } catch (e: Exception) {
        this ?: ""
    }
}
