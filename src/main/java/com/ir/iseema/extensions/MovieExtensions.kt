/*
 * Builds a multi-line summary for a movie, series or music item. Each labelled line is added only
 * when its field has text, and the release line is always added.
 */
package com.ir.iseema.extensions

import com.ir.iseema.data.model.responses.FilmDetail.Movie
import com.ir.iseema.data.model.responses.FilmDetail.Music
import com.ir.iseema.data.model.responses.FilmDetail.Series

fun Movie.getBrifText() = StringBuilder().apply {
    // Director and actor must be non-null, or the !! check throws. An empty director makes the
    // result start with a line break.
    if (director!!.isNotEmpty())
        append("کارگردان: ${this@getBrifText.director}")
    if (actor!!.isNotEmpty()) append("\nبازیگران: ${this@getBrifText.actor}")
    append("\nسال تولید: ${this@getBrifText.release}")

}.toString()

fun Series.getBrifText() = StringBuilder().apply {
    if (director!!.isNotEmpty()) append("کارگردان: ${this@getBrifText.director}")
    if (actor!!.isNotEmpty()) append("\nبازیگران: ${this@getBrifText.actor}")
    append("\nسال تولید: ${this@getBrifText.release}")

}.toString()

fun Music.getBrifText() = StringBuilder().apply {
    if (!composer.isNullOrEmpty()) append("آهنگساز: ${this@getBrifText.composer}")
    if (!singerName.isNullOrEmpty()) append("\nخواننده: ${this@getBrifText.singerName}")
    append("\nسال تولید: ${this@getBrifText.release}")

}.toString()

/**
 * All three overloads share one JVM name and are told apart by parameter type.
 */
@JvmName("getBrifTextOf")
fun getBrifText(movie: Movie) = movie.getBrifText()

@JvmName("getBrifTextOf")
fun getBrifText(series: Series) = series.getBrifText()

@JvmName("getBrifTextOf")
fun getBrifText(music: Music) = music.getBrifText()
