/*
 * Plain product-group value in which only en_name may be null.
 */
package com.ir.iseema.data.model

data class ProductGroup(
    val id: Int,
    val name: String,
    val en_name: String?,
    val type: String
)
