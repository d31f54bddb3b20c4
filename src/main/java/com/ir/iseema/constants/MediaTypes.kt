package com.ir.iseema.constants

/**
 * Has one entry, whose value is a number stored as text.
 */
enum class MediaTypes(val value: String) {
    TVOD("18"),
}
