/*
 * Holds one product order as mapped by Gson, with each JSON key fixed by SerializedName so
 * renaming a property keeps the wire format.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except purchaseType is nullable, so callers must null-check prices, terms and limits
 * before use.
 */
data class ProductOrder(
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("fee")
    val fee: Int?,
    @SerializedName("purchaseType")
    val purchaseType: Int,
    @SerializedName("productDesc")
    val productDesc: String?,
    @SerializedName("listPrice")
    val listPrice: Int?,
    @SerializedName("rentalTerm")
    val rentalTerm: Int?,
    @SerializedName("limitTimes")
    val limitTimes: Int?
)
