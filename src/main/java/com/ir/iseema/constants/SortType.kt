package com.ir.iseema.constants

/**
 * Sort orders, each tied to a fixed string spelled differently from its name.
 */
enum class SortType(val value: String) {
    LastRelease("Last_released"),
    LastPublished("Last_published"),
    MostRated("Most_rated"),
    Alphabet("Alphabet"),
}
