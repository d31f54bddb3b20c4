/*
 * Carries a user account summary parsed from JSON, with each field bound by Gson to its
 * capitalized key.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use: absent
 * keys stay null, and packageIsValid stays false.
 */
class UserInfo constructor(
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("LastName")
    val lastName: String? = null,
    @SerializedName("PackageIsValid")
    val packageIsValid: Boolean? = false,
    @SerializedName("PackageTitle")
    val packageTitle: String? = null,
    @SerializedName("PackageValidityDate")
    val packageValidityDate: String? = null,
    @SerializedName("UserBalance")
    val userBalance: String? = null,
    @SerializedName("UserID")
    val userID: String? = null,
    @SerializedName("UserInvoice")
    val userInvoice: String? = null,
    @SerializedName("Username")
    val username: String? = null,
    @SerializedName("ilaUserID")
    val ilaUserID: String? = null
)
