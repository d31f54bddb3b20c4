/*
 * Carries three nullable strings, which Gson writes under the snake_case keys m_id, ref_no and
 * mobile_no.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

data class BankingVerificationRequest(
    @SerializedName("m_id")
    val mId: String?,
    @SerializedName("ref_no")
    val refNo: String?,
    @SerializedName("mobile_no")
    val mobileNo: String?,
)
