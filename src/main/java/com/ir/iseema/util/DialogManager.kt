/*
 * Wraps a plain Android Dialog built from a fixed layout and lets callers fill it in fluently
 * before showing it. The Builder creates one DialogManager and inflates the default layout in its
 * init block. Each setter then finds a view by id in that dialog, makes it visible and fills it.
 * Button and dismiss callbacks receive that same DialogManager, so they can call dismiss.
 */
package com.ir.iseema.util

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.Window
import android.widget.TextView
import com.ir.iseema.R

class DialogManager(val context: Context) {

    class Builder(val context: Context) {
        private var dialogManager: DialogManager = DialogManager(context)

        /**
         * The layout must be set before any setter runs, because findView searches the dialog's
         * content view.
         */
        init {
            dialogManager.setLayout(R.layout.default_dialog_layout)
        }

        fun setIconRes(iconRes: Int): Builder {
            (dialogManager.findView(R.id.icon) as AppCompatImageView)
                .also {
                    it.visibility = View.VISIBLE
                    it.setImageResource(iconRes)
                }
            return this
        }

        /**
         * Applies the background to the same icon view that setIconRes uses, and makes that view
         * visible.
         */
        fun setBackgroundRes(backgroundRes: Int): Builder {
            (dialogManager.findView(R.id.icon) as AppCompatImageView)
                .also {
                    it.visibility = View.VISIBLE
                    it.setBackgroundResource(backgroundRes)
                }
            return this
        }

        /**
         * Accepts a string resource id or a literal String; any other type leaves the dialog
         * untouched and returns the builder as it is.
         */
        fun <T> setTitle(title: T): Builder {
            val string = when (title) {
                is Int -> context.getString(title)
                is String -> title
                else -> return this
            }
            (dialogManager.findView(R.id.title) as TextView).also {
                it.visibility = View.VISIBLE
                it.text = string
            }
            return this
        }

        fun <T> setMessage(message: T): Builder {
            val string = when (message) {
                is Int -> context.getString(message)
                is String -> message
                else -> return this
            }
            (dialogManager.findView(R.id.message) as TextView).also {
                it.visibility = View.VISIBLE
                it.text = string
            }
            return this
        }

        /**
         * Follows the same Int-or-String rule as setTitle. A null listener makes the button do
         * nothing, and a click never dismisses the dialog by itself.
         */
        fun <T> setPositiveButton(
            text: T,
            listener: DialogClickListener?
        ): Builder {
            val string = when (text) {
                is Int -> context.getString(text)
                is String -> text
                else -> return this
            }
            (dialogManager.findView(R.id.positiveButton) as TextView).also {
                it.visibility = View.VISIBLE
                it.text = string
                it.setOnClickListener { listener?.onClick(dialogManager) }
            }
            return this
        }


        fun <T> setNegativeButton(
            text: T,
            listener: DialogClickListener?
        ): Builder {
            val string = when (text) {
                is Int -> context.getString(text)
                is String -> text
                else -> return this
            }
            (dialogManager.findView(R.id.negativeButton) as TextView).also {
                it.visibility = View.VISIBLE
                it.text = string
                it.setOnClickListener { listener?.onClick(dialogManager) }
            }
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            dialogManager.setCancelable(cancelable)
            return this
        }

        fun setOnDismissListener(action: DialogClickListener): Builder {
            dialogManager.setOnDismissListener(action)
            return this
        }

        fun build(): DialogManager {
            return dialogManager
        }

        fun show() {
            dialogManager.show()
        }
    }

    interface DialogClickListener {
        fun onClick(dialogManager: DialogManager)
    }

    /**
     * The no-title request has to come before setContentView, since Android rejects window feature
     * requests once content has been added.
     */
    fun setLayout(layoutId: Int) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
    }

    fun findView(viewId: Int): View {
        return dialog.findViewById(viewId)
    }

    /**
     * The width is set after dialog.show(); for example, if DisplayUtils.getWidth returns 1080,
     * the width becomes 1080 * 0.85 = 918. Failures are only printed.
     */
    fun show() {
        try {
            dialog.show()
            val window = dialog.window
            val lp = window.attributes
            lp.width = (DisplayUtils.getWidth(context) * widthScale).toInt()
            window.attributes = lp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    private val widthScale = 0.85f
    /**
     * Initialised in the constructor, before the Builder's init block calls setLayout.
     */
    private var dialog: Dialog = Dialog(context)

    /**
     * Back presses and taps outside the dialog either both cancel it or both leave it open.
     */
    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
    }

    fun setOnDismissListener(action: DialogClickListener) {
        dialog.setOnDismissListener { action.onClick(this) }
    }
}
