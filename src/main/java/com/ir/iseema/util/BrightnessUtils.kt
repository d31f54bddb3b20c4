package com.ir.iseema.util

import android.app.Activity
import android.provider.Settings

/**
 * Brightness of the activity's window on the system scale 0..255. Only the window changes; the
 * system setting is left alone.
 */
object BrightnessUtils {

    private const val MAX = 255

    /**
     * The window's own brightness, or the system brightness while the window follows the system.
     */
    fun get(activity: Activity): Int {
        val windowBrightness = activity.window.attributes.screenBrightness
        return if (windowBrightness >= 0)
            Math.round(windowBrightness * MAX)
        else
            Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, MAX / 2)
    }

    /**
     * Sets the window brightness; the value is kept within 0..255.
     */
    fun set(activity: Activity, value: Int) {
        val brightness = Math.max(0, Math.min(MAX, value))
        val attributes = activity.window.attributes
        attributes.screenBrightness = brightness / MAX.toFloat()
        activity.window.attributes = attributes
    }
}
