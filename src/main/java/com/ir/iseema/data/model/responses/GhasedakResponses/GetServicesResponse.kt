/*
 * One service record with non-null fields; success and refresh checks come from
 * GhasedakBaseResponse.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

data class GetServicesResponse(
    val id: Int,
    val userid: Int,
    val domain: String,
    val billingcycle: String,
    val status: String,
    val username: String,
    val package_name: String,
    val packageid: Int
) : GhasedakBaseResponse()
