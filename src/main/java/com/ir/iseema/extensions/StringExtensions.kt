package com.ir.iseema.extensions

/**
 * Writes a cell number in the local form: Persian/Arabic digits become ASCII digits, and the
 * international prefixes +989, 00989 and 989 become 09 (+98912... -> 0912...).
 */
fun String.fixNumberPrefix(): String {
    val digits = map {
        when (it) {
            in '\u06F0'..'\u06F9' -> '0' + (it - '\u06F0')
            in '\u0660'..'\u0669' -> '0' + (it - '\u0660')
            else -> it
        }
    }.joinToString("")
    return when {
        digits.startsWith("+989") -> "0" + digits.substring(3)
        digits.startsWith("00989") -> "0" + digits.substring(4)
        digits.startsWith("989") -> "0" + digits.substring(2)
        else -> digits
    }
}

@JvmName("fixNumberPrefixOf")
fun fixNumberPrefix(number: String): String = number.fixNumberPrefix()
