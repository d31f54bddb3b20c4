package com.ir.iseema.util

import android.content.Context

object DisplayUtils {

    /**
     * Width of the display in pixels.
     */
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
