package com.ir.iseema.constants

/**
 * Each media kind has a string value that matches its constant name.
 */
enum class MediaTypeString(val value: String) {
    Video("Video"),
    Music("Music"),
    Series("Series"),
    Schedule("Schedule"),
    Live("Live"),
}
