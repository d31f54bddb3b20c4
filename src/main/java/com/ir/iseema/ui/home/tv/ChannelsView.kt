/*
 * Contract the presenter uses to hand loaded channels to the screen.
 */
package com.ir.iseema.ui.home.tv

import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.ui.base.MvpView

interface ChannelsView: MvpView {

    fun showChannels(channels: List<ISeemaChannel>)
}
