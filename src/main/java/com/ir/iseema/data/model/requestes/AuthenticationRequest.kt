/*
 * Wraps one required content ID, which Gson writes under the contentId key.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

data class AuthenticationRequest(
    @SerializedName("contentId")
    val contentId: String,
)
