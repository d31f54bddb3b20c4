/*
 * Response model carrying a hash string, with status checks from GhasedakBaseResponse.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

data class CreateHashResponse(
    val hash: String
) : GhasedakBaseResponse()
