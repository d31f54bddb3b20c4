/*
 * Loads one channel's programme schedule for the view and resolves the URLs that play it.
 * onViewReady(intent) first initializes the view, then reads a channel index from the intent,
 * fetches that channel's schedule and stores the channel and schedule on the data manager. It then
 * groups the programmes by date and passes them to the view. loadData requests authorization for a
 * content id and plays either the live stream or a catch-up range. getCurrentChannelDialogData and
 * getCurrentContentId read the channel that a successful schedule load stored. Each subscription
 * is added to compositeDisposable.
 */
package com.ir.iseema.ui.home.tv.channelcategory

import android.content.Intent

import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.ChannelDataModel
import com.ir.iseema.data.model.ChannelDialogData
import com.ir.iseema.data.model.ChannelProgram
import com.ir.iseema.data.model.ChannelTimeProgram
import com.ir.iseema.data.model.ISeemaSchedule
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.base.BasePresenter

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ChannelCategoryPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<ChannelCategoryView>() {
    /**
     * -1 marks that no index has been read; it is also the default when the intent lacks the
     * extra.
     */
    private var channelIndex: Int = -1
    override fun onViewReady() {
        mvpView.initialization()
    }

    fun onViewReady(intent: Intent) {
        onViewReady()
        getInitData(intent)
    }

    private fun getInitData(intent: Intent?) {
        intent?.let { // get extra data from intent
            channelIndex = intent.getIntExtra("ChannelTimeProgram", -1)
            // A missing index closes the view, and no schedule is requested.
            if (channelIndex == -1) mvpView.exit("no channelIndex is passed")
            else {
                val channels = dataManager.channels // make fill recycler load data and show
                channels?.let {
                    val channel = channels[channelIndex]
                    compositeDisposable.add(dataManager.loadChannelProgram(channel.contentId).subscribe({ channelSchedule ->
                        channelSchedule?.scheduleList?.let { scheduleList ->
                            dataManager.currentProgram = channel
                            dataManager.schedule = scheduleList
                            val channelDataModel =
                                    ChannelDataModel(channel.name
                                            ?: "", makeChannelTimeProgramList(scheduleList), channel.thumbnailUrl
                                            ?: "")
                            mvpView.setData(channelDataModel) // send data to recycler to show
                        }
                    }, { error ->
                        mvpView.showError(error.message)
                    }))

                }
            }
        }
    }

    /**
     * Groups programmes by date in first-seen order, keeping each day's programmes in schedule
     * order. For example, dates A, B, A give [A: p1, p3], [B: p2]. Programmes without a date fall
     * under the empty date.
     */
    fun makeChannelTimeProgramList(scheduleList: List<ISeemaSchedule>): List<ChannelTimeProgram> {
        val channelTimeProgramList = arrayListOf<ChannelTimeProgram>()
        // Mirrors the dates already in channelTimeProgramList, so that contains() decides whether
        // to append to a group or start a new one.
        val addedDate = arrayListOf<String>()
        scheduleList.forEach { program ->
            val date = program.date ?: ""
            val channelProgram = ChannelProgram(program.scheduleName ?: "", program.startTime
                    ?: "", program.endTime ?: "", program.description ?: "", program.playUrl
                    ?: "", program.id ?: "", program.scheduleId ?: "",date)
            // The cast to MutableList holds because every group list is created with mutableListOf
            // in the else branch.
            if (addedDate.contains(date)) {
                val existDate = channelTimeProgramList.find { it.date == date }
                (existDate?.channelProgramList as MutableList<ChannelProgram>?)?.add(channelProgram)
            } else {
                addedDate.add(date)
                channelTimeProgramList.add(ChannelTimeProgram(date, mutableListOf(channelProgram)))
            }
        }
        return channelTimeProgramList
    }

    fun getCurrentChannelDialogData(): ChannelDialogData {
        val currentProgram = dataManager.currentProgram
        return if (currentProgram != null) ChannelDialogData(currentProgram.name, currentProgram.description)
        else ChannelDialogData()
    }

    fun getCurrentContentId(): String {
        val currentProgram = dataManager.currentProgram
        return currentProgram.contentId ?: ""
    }

    /**
     *load data for play
     * @param contentId needed content id  to get channel playUrl
     */
    fun loadData(contentId: String?, date: String = "", startTime: String = "", endTime: String = "") {
        compositeDisposable.add(dataManager.singleAuth(contentId)
                .subscribe({ response ->
                    if (ResponseHelper.checkResponse(response, mvpView)) {
                        // Only the first returned play URL is used; an empty list plays nothing.
                        if (response.playUrl!=null && response.playUrl.size>0) {
                            val liveUrl = response.playUrl[0].playUrl
                            liveUrl?.let {
                                // An empty date requests the live stream, with its domains
                                // replaced through UrlRouter.
                                if (date.isEmpty()) {
                                    mvpView.playMedia(UrlRouter.replaceAllDomainsWithIp(it), isLive = true, isAuthenticated = true)
                                } else {

                                    // The date (yyyy-MM-dd) and time (HH:mm:ss) are joined and
                                    // parsed in the default time zone.
                                    val start = DateTime.parse("$date $startTime", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                                    val end = DateTime.parse("$date $endTime", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
                                    // Integer division turns milliseconds into whole epoch
                                    // seconds, so 1,700,000,000,999 ms becomes 1,700,000,000.
                                    val startFinal = start.millis / 1000
                                    val endFinal = end.millis / 1000
                                    val playURL = IseemaServiceUrlHelper.CatchUp(contentId = contentId, startTime = startFinal, endTime = endFinal, userId = dataManager.userName)
                                    mvpView.playMedia(playURL, isLive = false, isAuthenticated = true)
                                }
                            }
                        }
                    } else {
                        // When the response check fails, only a live request from a logged-in user
                        // falls back to an unauthenticated live URL. Catch-up requests play
                        // nothing in that case.
                        if (date.isEmpty() && dataManager.isLogin) {
                            val playURL = IseemaServiceUrlHelper.LiveUrl(contentId = contentId!!)
                            mvpView.playMedia(playURL, isLive = true, isAuthenticated = false)

                        }
                    }
                }, { error ->
                    mvpView.showError(error.message)
                }))

    }


}
