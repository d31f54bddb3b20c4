/*
 * Declares the calls the channel category screen accepts from its presenter: showing channel data,
 * starting playback and leaving with a message.
 */
package com.ir.iseema.ui.home.tv.channelcategory

import com.ir.iseema.data.model.ChannelDataModel
import com.ir.iseema.ui.base.MvpView

interface ChannelCategoryView : MvpView {

    fun setData(channelDataModel: ChannelDataModel?)
    fun playMedia(playUrl: String, isLive: Boolean, isAuthenticated: Boolean)
    fun exit(message: String)

}
