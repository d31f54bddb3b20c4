/*
 * Reply type that adds no fields beyond those of BaseResponse.
 */
package com.ir.iseema.data.model.responses

class FavoriteResponse: BaseResponse()
