/*
 * Loads a URL into an ImageView through Glide, with automatic disk caching and a placeholder
 * drawable. The five variants differ only in the scaling transform (center crop, fit center or
 * none) and in the placeholder they show. Each one builds a fresh RequestOptions and applies it to
 * a request started from the given context.
 */
package com.ir.iseema.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ir.iseema.R

@SuppressLint("CheckResult")
fun ImageView.loadImageWithGlide(context: Context, url: String) {

    val options = RequestOptions()
    // The value returned by this chain is discarded, and the lint suppression covers that. The
    // settings still take effect because Glide's RequestOptions setters change the instance they
    // are called on.
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .centerCrop()
        .placeholder(R.drawable.film_1)
    // Options apply to this one load only; the context's request manager keeps its defaults.
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadImageWithGlideLand(context: Context, url: String) {

    val options = RequestOptions()
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .centerCrop()
        .placeholder(R.drawable.place_holder_big)
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)

}

@SuppressLint("CheckResult")
fun ImageView.loadImageWithGlideNoCrop(context: Context, url: String) {

    // No transform is set here, so when loading into an ImageView Glide picks one from the view's
    // scaleType.
    val options = RequestOptions()
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(R.drawable.film_1)
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)

}

@SuppressLint("CheckResult")
fun ImageView.loadImageWithGlideFit(context: Context, url: String) {

    val options = RequestOptions()
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .fitCenter()
        .placeholder(R.drawable.film_1)
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadImageWithGlideLandFit(context: Context, url: String) {

    val options = RequestOptions()
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .fitCenter()
        .placeholder(R.drawable.place_holder_big)
    Glide.with(context)
        .load(url)
        .apply(options)
        .into(this)
}
