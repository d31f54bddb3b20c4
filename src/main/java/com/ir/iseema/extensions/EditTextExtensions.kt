/*
 * Reads EditText content as a String and checks that a field is filled, showing an error on the
 * field when it is empty.
 */
package com.ir.iseema.extensions

import android.widget.EditText
import com.ir.iseema.R

fun EditText.isNotEmpty(): Boolean {
    if (text.isNullOrEmpty()) error = context.getString(R.string.fill_this_field)
    return text.isNotEmpty()
}

fun EditText.getString(): String = text.toString()

@JvmName("getStringOf")
fun getString(editText: EditText): String = editText.getString()
