/*
 * Shows or hides the soft keyboard for whichever view in an activity has focus. Both public entry
 * points go through one private helper, which picks the InputMethodManager call by a flag.
 */
package com.ir.iseema.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class AndroidWidgetUtil {
    companion object {
        fun showKeyboard(activity: Activity) {
            showKeyboard(activity, true)
        }

        fun hideKeyboard(activity: Activity) {
            showKeyboard(activity, false)
        }

        private fun showKeyboard(activity: Activity, show: Boolean) {
            try {
                // With no focused view nothing happens, and any exception from the service lookup
                // is swallowed.
                activity.currentFocus?.let { currentFocus ->
                    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (show)
                        manager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
                    else
                        manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            } catch (e: Exception) {
            }

        }
    }
}
