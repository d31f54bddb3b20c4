/*
 * Bold and underline fill a SpannableBuilder with a span and exclusive flags, and spanWith places
 * it over the target's range. Both return the same string for chaining.
 */
package com.ir.iseema.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

fun SpannableString.bold(target: String) = apply {
    spanWith(target) {
        what = StyleSpan(Typeface.BOLD)
        flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}

fun SpannableString.underline(target: String) = apply {
    spanWith(target) {
        what = UnderlineSpan()
        flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}

// Applies the configured span to the last occurrence of target
fun SpannableString.spanWith(target: String, apply: SpannableBuilder.() -> Unit) {
    // The lambda must assign what, because reading the lateinit property unset throws.
    val params = SpannableBuilder().apply(apply)
    // For example, "read terms" with target "terms" gives 5 to 10. If the target is absent the
    // start is -1, and setSpan rejects that range.
    val startIndex = lastIndexOf(target)
    val endIndex = startIndex + target.length
    setSpan(params.what, startIndex, endIndex, params.flags)
}

fun underline(text: String, target: String) = SpannableString(text).underline(target)
