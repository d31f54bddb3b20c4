/*
 * Callbacks the details presenter drives: favourite state, similar titles, metadata, playback URL,
 * end of related loading, and a favourite button shown only to logged-in users.
 */
package com.ir.iseema.ui.details

import com.ir.iseema.data.model.MiniMetaData
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.ui.base.MvpView

interface FilmDetailsView: MvpView {


    fun setFavorite(isFavorite:Boolean)
    fun finishLoading()
    fun showSimilarContents(similarContents: MutableList<MiniMetaData>)
    fun showFilmDetailsData(filmDetails: Metadata?)
    fun notifyUser(message: String)
    fun exit(message: String)
    fun playMedia(playUrl:String)
    fun showFavButton()
}
