/*
 * Loads channels from DataManager, stores them back there and pushes them to the attached view, or
 * forwards the error message to the view's showError.
 */
package com.ir.iseema.ui.home.tv

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter
import timber.log.Timber
import javax.inject.Inject

class ChannelsPresenter @Inject constructor(val dataManager: DataManager): BasePresenter<ChannelsView>() {

    override fun onViewReady() {
        mvpView.initialization()
    }

    fun loadChannels() {
        dataManager
            .loadChannels()
            .subscribe({

                // A null response is skipped entirely, while a missing list becomes empty, so the
                // view still gets a showChannels call with zero items.
                it?.let { response ->
                    val channelList = response.channelList ?: ArrayList()

                    Timber.e("channelListResponse: resultCode<${response.resultCode}> description<${response.description}> listSize<${channelList.size}>")

                    dataManager.setChannels(channelList)
                    mvpView.showChannels(channelList)
                }

            }, { e ->
                mvpView.showError(e.message)
            })
    }
}
