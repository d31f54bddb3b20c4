/*
 * Holds account and user IDs as optional strings that default to null, built on BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class UserIdResponse(

    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("userId")
    val userId: String? = null
) : BaseResponse()
