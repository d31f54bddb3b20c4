/*
 * Wraps the list of SlideModel entries under the slideList property.
 */
package com.ir.iseema.data.model

data class SlidesResponse(val slideList : List<SlideModel>)
