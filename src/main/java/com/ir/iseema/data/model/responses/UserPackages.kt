/*
 * Groups a user's identifiers with the list of UserPackage entries found under the JSON key
 * packages.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

class UserPackages constructor(

    @SerializedName("UserID")
    val userID: String? = null,
    @SerializedName("Username")
    val username: String? = null,
    @SerializedName("packages")
    val packages: List<UserPackage>? = null
)
