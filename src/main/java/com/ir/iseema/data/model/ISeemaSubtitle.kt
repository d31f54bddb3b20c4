/*
 * Carries one subtitle entry that Gson fills from JSON.
 */
package com.ir.iseema.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent JSON key leaves it null.
 */
data class ISeemaSubtitle(

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("isDefault")
    val isDefault: Int?,

    @field:SerializedName("description")
    val description: String?

)
