/*
 * Holds optional user account fields, each mutable and null until set.
 */
package com.ir.iseema.data.model

data class UserData(
    var userName: String? = null,
    var cellNumber: String? = null,
    var email: String? = null,
    var pass: String? = null,
    var nationalCode: String? = null,
)
