/*
 * Wraps a list of media titles as a single response object.
 */
package com.ir.iseema.data.model

data class MediaTitleResponse(val titleList: List<MediaTitle>)
