/*
 * Holds a single package entry parsed from JSON; the tariff and total price arrive as strings, not
 * numbers.
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

class UserPackage constructor(
    @SerializedName("packageID")
    val packageID: String? = null,
    @SerializedName("packageTariff")
    val packageTariff: String? = null,
    @SerializedName("packageTitle")
    val packageTitle: String? = null,
    @SerializedName("packageTotalPrice")
    val packageTotalPrice: String? = null
)
