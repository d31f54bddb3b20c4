/*
 * Gson-decoded account and user identifiers, each defaulting to null, added to BaseResponse.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class ClientIdResponse(
    @SerializedName("accountId")
    val accountId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
): BaseResponse()
