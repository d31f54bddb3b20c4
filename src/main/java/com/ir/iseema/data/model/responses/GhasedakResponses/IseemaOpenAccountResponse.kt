/*
 * Open-account response with a nullable data string plus base status fields.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

data class IseemaOpenAccountResponse(val data: String?) : GhasedakBaseResponse()
