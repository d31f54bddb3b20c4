/*
 * Thin logging facade over Timber; the error-level calls and report also send a custom Answers
 * event.
 */
package com.ir.iseema.util

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.ir.iseema.ui.base.MvpView
import timber.log.Timber

class MyLogger {
    companion object {
        fun d(message: String?) {
            Timber.d(message)
        }

        fun w(message: String?) {
            Timber.w(message)
        }

        fun i(message: String?) {
            Timber.i(message)
        }

        /**
         * e and ex differ only in the event name, Error or Exception; both attach the message as
         * an attribute.
         */
        fun e(message: String?) {
            Timber.e(message)
            Answers.getInstance().logCustom(
                CustomEvent("Error")
                    .putCustomAttribute("message", message)
            )
        }

        fun ex(message: String?) {
            Timber.e(message)
            Answers.getInstance().logCustom(
                CustomEvent("Exception")
                    .putCustomAttribute("message", message)
            )
        }

        /**
         * Logs only to Answers, not Timber, using the caller's title as the event name and
         * recording the view class by its fully qualified name.
         */
        fun report(title: String, data: String, viewClass: Class<out MvpView>) {
            Answers
                .getInstance()
                .logCustom(
                    CustomEvent(title)
                        .putCustomAttribute("data", data)
                        .putCustomAttribute("view", viewClass.name)
                )
        }
    }
}
