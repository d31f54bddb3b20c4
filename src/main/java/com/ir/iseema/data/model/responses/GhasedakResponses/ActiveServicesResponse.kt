/*
 * Describes one active service record from a JSON response; Gson maps snake_case keys such as
 * group_name onto camelCase properties, and every value, even id, is a nullable string.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

data class ActiveServicesResponse(
	@SerializedName("group_name") val groupName: String? = null,
	@SerializedName("domain") val domain: String? = null,
	@SerializedName("products_name") val productsName: String? = null,
	@SerializedName("id") val id: String? = null,
	@SerializedName("billingcycle") val billingcycle: String? = null,
	@SerializedName("userid") val userid: String? = null,
	@SerializedName("status") val status: String? = null,
	@SerializedName("username") val username: String? = null
)
