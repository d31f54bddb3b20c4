/*
 * Holds the fields of a new-customer request, which Gson turns into JSON under the key named in
 * each @SerializedName annotation.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default, so a caller can set only some fields and the rest
 * keep preset values: fixed state, city and ISP IDs, SMS and newsletter set to true, and email set
 * to false. Because this is a data class, copy() can change single fields.
 */
data class AddCustomerRequest(
    @SerializedName("lastName")
    val lastName: String? = "",
    @SerializedName("nationalCode")
    val nationalCode: String? = "",
    @SerializedName("address")
    val address: String? = "تهران",
    @SerializedName("stateID")
    val stateID: Int? = 39,
    @SerializedName("sex")
    val sex: Int? = 0,
    @SerializedName("mobile")
    val mobile: String? = "",
    @SerializedName("cityID")
    val cityID: Int? = 442,
    @SerializedName("userName")
    val userName: String? = "",
    @SerializedName("birthDate")
    val birthDate: String? = "",
    @SerializedName("internetSpeedID")
    val internetSpeedID: Int? = 0,
    @SerializedName("firstName")
    val firstName: String? = "",
    @SerializedName("password")
    val password: String? = "",
    @SerializedName("isAllowSMS")
    val isAllowSMS: Boolean? = true,
    @SerializedName("isAllowNewsletter")
    val isAllowNewsletter: Boolean? = true,
    @SerializedName("introductionMethodID")
    val introductionMethodID: Int? = 0,
    @SerializedName("tel")
    val tel: String? = "",
    @SerializedName("ispID")
    val ispID: Int? = 1015,
    @SerializedName("isAllowEmail")
    val isAllowEmail: Boolean? = false,
    @SerializedName("email")
    val email: String? = "user@mail.example",
)
