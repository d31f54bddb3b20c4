/*
 * Response for adding a client, extending GhasedakBaseResponse with a nullable client id.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

data class AddClientResponse(
    val clientid: String?
) : GhasedakBaseResponse()
