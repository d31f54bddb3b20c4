/*
 * Response listing product groups; status checks come from GhasedakBaseResponse.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.ir.iseema.data.model.ProductGroup

data class GetProductsGroupResponse(
    val group: List<ProductGroup>
) : GhasedakBaseResponse()
