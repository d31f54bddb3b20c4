/*
 * Favorites reply; the JSON key favoriteList is read into the property metadataList, which is null
 * when the key is absent.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName
import com.ir.iseema.data.model.MiniMetaData

data class FavoritesResponse(
    @SerializedName("favoriteList")
    val metadataList: List<MiniMetaData>? = null,
): BaseResponse()
