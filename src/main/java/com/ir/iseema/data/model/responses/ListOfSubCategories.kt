/*
 * Wraps a nullable cats list of CategoryByIdResponse entries, so callers must handle null.
 */
package com.ir.iseema.data.model.responses

import com.ir.iseema.data.model.responses.category.CategoryByIdResponse

data class ListOfSubCategories(
    val cats: List<CategoryByIdResponse>?
)
