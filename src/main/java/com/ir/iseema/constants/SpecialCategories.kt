/*
 * Special category ids with their display titles.
 */
package com.ir.iseema.constants

class SpecialCategories {
    companion object {
        /**
         * This array gives the order of the ids. IdTitles is a HashMap, so iterating it does not
         * keep this order.
         */
        val Ids = intArrayOf(431, 295, 237, 519, 825, 667)
        val IdTitles: Map<Int, String> = hashMapOf(
            431 to "سریال",
            295 to "فیلم",
            237 to "انیمیشن",
            519 to "فیلم های زبان اصلی با زیرنویس فارسی",
            825 to "فیلم های دوبله اختصاصی",
            667 to "منتخب تلویزیون"
        )
    }
}
