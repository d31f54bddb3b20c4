/*
 * Resolves color resource IDs to color ints through ContextCompat, with a top-level form that Java
 * can call as a static method.
 */
package com.ir.iseema.extensions

import android.content.Context
import android.support.v4.content.ContextCompat

fun Context.toColor(colorResource: Int): Int = ContextCompat.getColor(this, colorResource)

fun Context.getColorCompat(color: Int) = ContextCompat.getColor(this, color)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, color: Int) = context.getColorCompat(color)
