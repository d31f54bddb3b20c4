/*
 * Wraps a nullable bookmark list together with the shared resultCode and description fields.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class BookmarksResponse(
    @SerializedName("bookMarkList")
    val bookMarkList: List<BookMarkListItem>? = null
):BaseResponse()
