/*
 * Pairs a slide title with its url string; neither may be null.
 */
package com.ir.iseema.data.model

data class SlideModel(val title : String, val url : String)
