/*
 * Serializes any object to JSON with a new default Gson on each call.
 */
package com.ir.iseema.extensions

import com.google.gson.Gson

fun Any.toJson() = Gson().toJson(this)
