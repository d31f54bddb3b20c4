/*
 * Holds one ordered product as Gson decodes it from JSON, with each property bound to the key in
 * its SerializedName annotation. The fee and all the time values stay as raw strings and are not
 * parsed or formatted here.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * The four Int properties have no defaults, so JSON that lacks those keys leaves them at 0 rather
 * than failing.
 */
data class OrderProduct(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("contentId")
    val contentId: String? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("productDescription")
    val productDescription: String? = null,
    @SerializedName("fee")
    val fee: String? = null,
    @SerializedName("purchasedType")
    val purchasedType: Int,
    @SerializedName("orderedTime")
    val orderedTime: String? = null,
    @SerializedName("activeTime")
    val activeTime: String? = null,
    @SerializedName("expiredTime")
    val expiredTime: String? = null,
    @SerializedName("paymentTime")
    val paymentTime: String? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("rentalTeam")
    val rentalTeam: Int,
    @SerializedName("contentType")
    val contentType: Int,
    @SerializedName("purchaseType")
    val purchaseType: String? = null,
)
