/*
 * Request body holding one non-null userId, serialized by Gson under its field name.
 */
package com.ir.iseema.data.model.requestes

data class UserIdRequest(
    val userId: String
)
