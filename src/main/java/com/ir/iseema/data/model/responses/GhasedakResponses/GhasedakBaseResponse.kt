/*
 * Shared status fields; a non-empty Result_wso2 makes isSuccessful false and needRefreshToken
 * true.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import kotlin.text.equals

abstract class GhasedakBaseResponse(
    val Result_wso2: String? = "",
    val result: String = "",
    val code: Int? = 0,
    val message: String? = ""
) {
    /**
     * A result of "SUCCESS" also passes, because the comparison ignores case.
     */
    val isSuccessful get() = (Result_wso2.isNullOrEmpty()) && result.equals("success", true)
    fun needRefreshToken() = !Result_wso2.isNullOrEmpty()
}
