/*
 * Kotlin extensions for Android views: visibility toggles driven by a Boolean or fixed to visible,
 * invisible or gone, a bounce-in scale animation built on hide and show, and a ViewGroup shortcut
 * for inflating layouts.
 */
package com.ir.mydiet.extensions

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator

fun View.setVisibleGoneWithBoolean(conditionToVisible: Boolean) {
    visibility = if (conditionToVisible) View.VISIBLE else View.GONE
}

/**
 * Without its own JVM name, this top-level function would clash with the extension above, which
 * compiles to the same static signature.
 */
@JvmName("setVisibleGoneWithBooleanOf")
fun setVisibleGoneWithBoolean(view: View, conditionToVisible: Boolean) = view.setVisibleGoneWithBoolean(conditionToVisible)

fun View.setVisibleInvisibleWithBoolean(conditionToVisible: Boolean) {
    visibility = if (conditionToVisible) View.VISIBLE else View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.animateShow() {
    hide()
    scaleX = 0f
    scaleY = 0f
    show()
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(500)
        .setInterpolator(BounceInterpolator())
        .start()
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)
