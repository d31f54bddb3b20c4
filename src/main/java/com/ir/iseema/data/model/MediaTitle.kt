/*
 * Holds one immutable media title entry whose constructor arguments are all required and non-null.
 */
package com.ir.iseema.data.model

data class MediaTitle(val id: Int, val title: String, val rate: String, val imageUrl: String)
