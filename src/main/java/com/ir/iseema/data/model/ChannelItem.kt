/*
 * Holds a channel's name, content and image link; toString returns only content, so printing the
 * item shows that text alone.
 */
package com.ir.iseema.data.model

data class ChannelItem(val name: String, val content: String, val imageLink: String) {
    override fun toString(): String {
        return content
    }
}
