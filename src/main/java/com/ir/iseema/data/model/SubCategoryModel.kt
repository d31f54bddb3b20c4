/*
 * Groups MediaTitle items under one subcategory title; neither field is nullable.
 */
package com.ir.iseema.data.model

data class SubCategoryModel(
    val mediaTitles: List<MediaTitle>,
    val title: String
)
