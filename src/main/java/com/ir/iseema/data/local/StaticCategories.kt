/*
 * Keeps a fixed two-level category tree in memory and answers lookups on it. Root entries have
 * parentId -1 and carry an image URL and a drawable, while each child points at its root through
 * parentId and leaves imgUrl and imgRes at their defaults. getListOfSubCategories reads children
 * by parent, and getCategoriesString turns a comma-separated id list into one label. Both only
 * read the shared list.
 */
package com.ir.iseema.data.local

import com.ir.iseema.R
import com.ir.iseema.data.model.Category

class StaticCategories {
    companion object {
        /**
         * Ids are not unique: 237 sits under both 10001 and 10004, so a lookup by id finds the
         * first entry, while getListOfSubCategories(10004) still includes 237.
         */
        val categories = listOf(
            Category(
                10001,
                -1,
                "ژانرها",
                "http://www.video-portal.example/static/app/android/picture/Kind.jpg",
                R.drawable.film
            ),
            Category(237, 10001, "انیمیشن"),
            Category(981, 10001, "ماجراجویی"),
            Category(935, 10001, "ورزشی"),
            Category(973, 10001, "کمدی"),
            Category(977, 10001, "ملودرام"),
            Category(945, 10001, "سرگذشت"),
            Category(941, 10001, "جنگی"),
            Category(933, 10001, "علمی تخیلی"),
            Category(925, 10001, "تاریخی"),
            Category(917, 10001, "اکشن"),
            Category(983, 10001, "مستند"),
            Category(
                10002,
                -1,
                "علمی آموزشی",
                "http://www.video-portal.example/static/app/android/picture/scientific.jpg",
                R.drawable.other
            ),
            Category(385, 10002, "دروس پایه و کنکور"),
            Category(389, 10002, "مهارت"),
            Category(
                10004,
                -1,
                "منتخب تلویزیون",
                "http://www.video-portal.example/static/app/android/picture/Portal%20Suggestion.jpg",
                R.drawable.suggest
            ),
            Category(431, 10004, "سریال"),
            Category(295, 10004, "فیلم"),
            Category(237, 10004, "انیمیشن"),
            Category(519, 10004, "زبان اصلی با زیرنویس فارسی"),
            Category(825, 10004, "فیلم های دوبله شده"),
            Category(667, 10004, "منتخب تلویزیون"),
            Category(
                10005,
                -1,
                "صدای درخواستی",
                "http://www.video-portal.example/static/app/android/picture/aod.jpg",
                R.drawable.ava
            ),
            Category(8, 10005, "موسیقی"),
            Category(13, 10005, "کتاب صوتی")
        )

        /**
         * Keeps list order. For example, -1 gives [10001, 10002, 10004, 10005], 10005 gives [8,
         * 13], and an id with no children gives an empty array.
         */
        fun getListOfSubCategories(categoryId: Int): Array<Int> = categories
            .filter { it.parentId == categoryId }
            .map { it.id }
            .toTypedArray()

        // Joins the titles of the comma-separated category ids with " | ".
        fun getCategoriesString(categories: String) = categories.split(",")
            .fold(StringBuilder()) { acu, i ->
                StaticCategories.categories.firstOrNull { it.id == i.toInt() }
                    ?.let {
                        // Runs only when the id matched; the list is named through
                        // StaticCategories because the parameter shadows it.
                        acu.append(it.title)
                        acu.append(" | ")
                    }
                // The builder is returned for unmatched ids too, so unknown ids are skipped, while
                // a blank or spaced piece such as " 13" makes toInt throw NumberFormatException.
                acu
            }
            .let {
                // Any match adds at least three characters, so this trims only when a title was
                // written. "8,13" ends as the two titles joined by " | " plus one trailing space,
                // and no match gives an empty string.
                if (it.length > 2) it.removeSuffix("| ")
                else it
            }
            .toString()
    }

}
