/*
 * Carries a user profile and balance parsed from JSON, extending BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.ISeemaGender

/**
 * Equality and copy cover only these twelve constructor properties, not inherited ones. Balance
 * and gender lack defaults, so there is no no-arg constructor, and missing keys stay null instead
 * of taking the defaults.
 */
data class UserInfoResponse constructor(
    @SerializedName("balance")
    val balance: Int?,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("paymentType")
    val paymentType: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("middleName")
    val middleName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("birthDay")
    val birthDay: String? = null,
    @SerializedName("gender")
    val gender: ISeemaGender?,
    @SerializedName("telephone")
    val telephone: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("profilePhoto")
    val profilePhoto: String? = null
) : BaseResponse()
