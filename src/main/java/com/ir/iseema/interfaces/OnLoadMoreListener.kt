/*
 * Single no-argument callback, invoked when more content should be loaded.
 */
package com.ir.iseema.interfaces

interface OnLoadMoreListener {
    fun loadMore()
}
