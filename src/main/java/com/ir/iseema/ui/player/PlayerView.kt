/*
 * Declares the calls PlayerPresenter makes on the player screen: channel list, playback by URL,
 * live seeking, collapsing the top layer and favourite state.
 */
package com.ir.iseema.ui.player

import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.ui.base.MvpView

interface PlayerView : MvpView {
    fun showChannels(channels: List<ISeemaChannel>)
    fun collapseTopLayer()
    fun playMedia(url: String)
    fun notifyUser(message: String)
    fun exit(message: String)
    fun seekToLive()
    fun setTimeShiftTime(timeString: String)
    fun showFavButton()
    fun setFavorite(favorite: Boolean)
}
