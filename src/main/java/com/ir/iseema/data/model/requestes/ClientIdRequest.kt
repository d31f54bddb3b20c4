/*
 * Carries the one required user id, written by Gson as userId.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

data class ClientIdRequest(
    @SerializedName("userId") val userId: String
)
