/*
 * Holds the span object and flags that a spanWith configuration lambda sets.
 */
package com.ir.iseema.extensions

class SpannableBuilder {
    lateinit var what: Any
    var flags = 0
}
