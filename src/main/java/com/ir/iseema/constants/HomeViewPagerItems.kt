package com.ir.iseema.constants

/**
 * Each item has a fixed index from 0 to 4, in declaration order.
 */
enum class HomeViewPagerItems(val id: Int) {
    Categories(0), TV(1), Home(2), MyMovies(3), Account(4),
}
