/*
 * Adds no fields of its own, since Gson skips the @Transient Void field.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

 data class SamphonyResponse(@Transient val nothing:Void?):GhasedakBaseResponse()
