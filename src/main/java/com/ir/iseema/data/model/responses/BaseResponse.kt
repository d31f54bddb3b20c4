/*
 * Base for replies carrying resultCode and description, where success means resultCode equals "0".
 */
package com.ir.iseema.data.model.responses

import com.google.gson.annotations.SerializedName

abstract class BaseResponse (
    @SerializedName("resultCode")
    val resultCode: String?=null,

    @SerializedName("description")
    val description: String?=null
){
    constructor() : this("", "")

    /**
     * A null resultCode gives false rather than an exception.
     */
    val isSuccessful: Boolean
        get() = resultCode.equals("0")
}
