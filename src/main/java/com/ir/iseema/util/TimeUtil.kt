package com.ir.iseema.util

object TimeUtil {

    /**
     * convert raw time to clock format
     * ex: 130 -> 02:10
     */
    fun convertToClock(time: Int): String {
        val hour = time/60
        // Remainder after whole hours; 130 gives hour 2 and minute 10.
        val minute = time - (hour * 60)
        return "${force2digit(hour)}:${force2digit(minute)}"
    }

    /**
     * force a number to be two digit
     */
    private fun force2digit(num: Int): String {
        val z = if (num < 10 ) "0" else ""
        return "$z$num"
    }
}
