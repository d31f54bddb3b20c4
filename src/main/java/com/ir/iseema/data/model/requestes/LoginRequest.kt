/*
 * Holds the login request body, with every field optional; as a plain class rather than a data
 * class, it gets no generated equals or copy.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("channelAuth") val channelAuth: String? = null,
    @SerializedName("force") val force: String? = null
    )
