/*
 * Holds one category node: roots use parentId -1, and children rely on the empty imgUrl and -1
 * imgRes defaults.
 */
package com.ir.iseema.data.model

data class Category(
    val id: Int = -1,
    val parentId: Int = -1,
    val title: String = "",
    val imgUrl: String = "",
    val imgRes: Int = -1
)
