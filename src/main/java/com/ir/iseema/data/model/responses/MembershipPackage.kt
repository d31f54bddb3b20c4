/*
 * Gson model of one membership package. Every field, tariff and total price included, is a
 * nullable string defaulting to null.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

data class MembershipPackage(
    @SerializedName("packageID")
    val packageID: String? = null,
    @SerializedName("packageTariff")
    val packageTariff: String? = null,
    @SerializedName("packageTitle")
    val packageTitle: String? = null,
    @SerializedName("packageTotalPrice")
    val packageTotalPrice: String? = null
)
