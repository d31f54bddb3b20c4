/*
 * Holds one transaction record; only type is non-null, defaulting to an empty string.
 */
package com.ir.iseema.data.model

data class ISeemaTransaction(
        var type: String = "",
        var date: String? = null,
        var dueDate: String? = null,
        var price: String? = null)
