/*
 * Callback interface that reports an expand click on the list item at a given position.
 */
package com.ir.iseema.interfaces

interface ExpandableListener {
    fun onExpandClick(position: Int)
}
