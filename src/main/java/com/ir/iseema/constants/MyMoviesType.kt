package com.ir.iseema.constants

/**
 * Two list kinds, each with an Int value equal to its ordinal.
 */
enum class MyMoviesType(val value: Int) {
    Favourite(0), Seen(1),
}
