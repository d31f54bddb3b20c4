/*
 * Reports whether text avoids containing the username; null or empty text passes.
 */
package com.ir.iseema.util

class UserInfoValidator(val username: String) {

    fun notContainsUsername(data: String?): Boolean {
        if (data == null) return true
        if (data.isEmpty()) return true
        return !data.contains(username)
    }
}
