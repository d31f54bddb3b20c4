/*
 * Runs the player screen: it reads the launch intent into playback state, loads the channel list,
 * builds timeshift stream URLs and keeps the favourite state in step with the server. The intent
 * must be read before the view is set up, because playerType, playUrl and contentId feed the later
 * calls. Each RxJava subscription goes into compositeDisposable. Every favourite reply, success or
 * failure, sets both isFavorite and the view's favourite state, so the two stay equal.
 */
package com.ir.iseema.ui.player

import android.content.Intent

import com.google.gson.Gson
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.ISeemaChannel
import com.ir.iseema.data.model.ISeemaSchedule
import com.ir.iseema.data.model.PlayerType
import com.ir.iseema.data.model.requestes.BookmarkAddRequest
import com.ir.iseema.data.model.requestes.FavoriteAddRequest
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger
import com.ir.iseema.util.ProgramTypeHelper

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class PlayerPresenter @Inject constructor(
    val dataManager: DataManager
) : BasePresenter<PlayerView>() {
    /**
     * Width of the rewind window in hours, shared by slider seeking, time labels and the
     * time-machine range check.
     */
    val timeshiftHours = 12
    var details: Metadata? = null
    var mediaType: String = ""
    /**
     * Holds the last favourite state the server confirmed, or the state restored after a failure;
     * bookmark() reads it to choose between add and remove.
     */
    private var isFavorite = false
    lateinit var playUrl: String
    var channel: ISeemaChannel? = null
    var schedule: ISeemaSchedule? = null
    lateinit var playerType: PlayerType
    var contentId: String = ""
    var bookmarkAddRequest: BookmarkAddRequest? = null

    /**
     * getInitData runs first so that onViewReady works with the intent's values already in the
     * fields.
     */
    fun onViewReady(intent: Intent?) {
        getInitData(intent)
        onViewReady()
    }

    override fun onViewReady() {
        mvpView.initialization()
        loadChannels()
    }

    private fun getInitData(extras: Intent?) {
        // With a null intent nothing is read, and the lateinit playerType and playUrl stay
        // unassigned.
        if (extras != null) {
            // Must come before getChannel, which reads playerType.
            getPlayerMode(extras)
            getChannel(extras)
            getPlayUrl(extras)
            // The request arrives as JSON text; addToBookmarks later fills in its playback
            // position and length.
            bookmarkAddRequest = Gson().fromJson(
                extras.getStringExtra("BookmarkRequest"),
                BookmarkAddRequest::class.java
            )
            mediaType = extras.getStringExtra("MediaType")!!
        }
    }

    private fun getChannel(extras: Intent) {
        contentId = extras.getStringExtra("contentId")!!
        // The schedule is looked up in both modes, but the channel only for live playback, and
        // only in the channels dataManager already holds, since loadChannels has not run yet.
        schedule = dataManager.schedule?.find { x -> x.id == contentId }
        if (playerType == PlayerType.VideoPlayer)
            return
        channel = dataManager.channels.find { x -> x.contentId == contentId }
    }

    private fun getPlayerMode(extras: Intent) {
        playerType =
            if (extras.getIntExtra("PlayerMode", -1) == PlayerType.LivePlayer.id)
                PlayerType.LivePlayer
            else
                PlayerType.VideoPlayer
    }

    private fun getPlayUrl(extras: Intent) {
        playUrl = extras.getStringExtra("PlayUrl") ?: ""
    }

    private fun loadChannels() {
        compositeDisposable.add(dataManager
            .loadChannels()
            .subscribe({ response ->
                if (response != null) {
                    // A null list becomes an empty one, so dataManager.channels and the view
                    // always get a list; a null response changes nothing.
                    val channels = response.channelList ?: ArrayList()
                    Timber.e(
                        "channelListResponse: resultCode<" + response.resultCode +
                                "> description<" + response.description +
                                "> listSize<" + channels.size +
                                ">"
                    )
                    dataManager.channels = channels
                    mvpView.showChannels(channels)
                }
            }, { e ->
                mvpView.showError(e.message)

            })
        )
    }

    var currentStartTime: Long = 0
    var currentEndTime: Long = 0
    /**
     * Number of slider steps across the window: 12 h is 43200 s, so one step is 10 s.
     */
    val progressCount = 4320f
    /**
     * Maps a slider position to an epoch-second instant within the last 12 hours and plays the
     * timeshift URL for it.
     */
    fun doTimeShift(progress: Int) {
        currentEndTime = DateTime.now().millis / 1000
        currentStartTime = DateTime.now().minusHours(timeshiftHours).millis / 1000


        // Example: progress 2160 gives 2160/4320 = 0.5, so shiftTime is start + 21600 s, six hours
        // ago; progress 4320 gives now.
        val shiftTime =
            currentStartTime + ((currentEndTime - currentStartTime) * (progress / progressCount)).toLong()
        mvpView.playMedia(
            IseemaServiceUrlHelper.TimeShift(
                contentId, shiftTime,
                dataManager.userName!!
            )
        )
    }

    /**
     * Uses the same mapping as doTimeShift but in milliseconds, formatted as a local clock label;
     * it overwrites currentStartTime and currentEndTime with millisecond values.
     */
    fun getSeekTime(progress: Int): String {
        currentEndTime = DateTime.now().millis
        currentStartTime = DateTime.now().minusHours(timeshiftHours).millis
        // 4.32E7 ms is the 12-hour timeshift window
        val time =  currentStartTime + ( (progress/progressCount) * 4.32E7f).toLong()
        return DateTime(time).toString("HH:mm:ss")

    }

    /**
     * Leaves a shifted stream by playing the intent's URL again and jumping to its live edge.
     */
    fun goToLivePlay() {
        mvpView.playMedia(playUrl)
        mvpView.seekToLive()
        mvpView.collapseTopLayer()
    }

    fun goToUserTime(dayState: PlayerActivity.DayState, hour: Int, minute: Int) {
        val now = DateTime.now()
        // Turns a 12-hour clock value into an hour of the day: 3 PM gives 15, and AM hours pass
        // through unchanged.
        val hourOfDay = if (dayState == PlayerActivity.DayState.PM) hour + 12 else hour
        // The instant is built on today's date, so a time later than now is rejected rather than
        // read as yesterday.
        val isAfterNow = DateTime(now.year, now.monthOfYear, now.dayOfMonth, hourOfDay, minute).isAfterNow
        if (isAfterNow) {
            mvpView.showError("لطفا زمان قبل از را انتخاب کنید")
            return
        }
        // Times older than the timeshift window are refused, so only times inside it reach the
        // stream.
        val isBefore = DateTime(now.year, now.monthOfYear, now.dayOfMonth, hourOfDay, minute).isBefore(
            now.minusHours(
                timeshiftHours
            )
        )
        if (isBefore) {
            mvpView.showError("ماشین زمان حداکثر تا 12 ساعت قبل را پشتیبانی میکند")
        } else {
            val dateTime = DateTime(now.year, now.monthOfYear, now.dayOfMonth, hourOfDay, minute)
            doTimeShiftByTimeMachine(dateTime)
            mvpView.collapseTopLayer()
        }
    }

    /**
     * Passes epoch seconds, like doTimeShift.
     */
    private fun doTimeShiftByTimeMachine(dateTime: DateTime) {
        mvpView.playMedia(
            IseemaServiceUrlHelper.TimeShift(
                contentId, dateTime.millis / 1000,
                dataManager.userName!!
            )
        )
    }

    fun checkIsFavourite(contentId: String) {
        // Favourites belong to a logged-in user: a guest gets neither the button nor the check.
        if (!dataManager.isLogin) return
        // The button appears before the reply arrives; its state is set when the check returns.
        mvpView.showFavButton()
        compositeDisposable.add(dataManager.
            checkFavorite(contentId)
            .subscribe({
                val isSuccess = ResponseHelper.checkResponse(it, mvpView)
                if (isSuccess) {
                    // The content counts as a favourite when isFavorited is above zero.
                    isFavorite = it!!.isFavorited > 0
                    mvpView.setFavorite(isFavorite)
                } else {
                    mvpView.setFavorite(false)
                    isFavorite = false
                    mvpView.showError(it!!.description)
                }

            }, {
                mvpView.setFavorite(false)
                isFavorite = false
                mvpView.showError(it.message)

            }))
    }

    fun bookmark(name: String) {
        val programType = ProgramTypeHelper.getProgramType(mediaType)
        // Toggles the favourite: it adds when isFavorite is false and removes otherwise, and on
        // any failure the previous state is restored.
        if (!isFavorite) {
            // Null thumbnail sources add nothing to the string, so when only one source is set its
            // URL is used unchanged.
            val posterUrl = (details?.movie?.thumbnailUrl ?: "") +
                    (details?.music?.thumbnailUrl ?: "") +
                    (details?.series?.thumbnailUrl ?: "") +
                    (schedule?.posterUrl ?: "")
            compositeDisposable.add(dataManager.addToFavorite(
                FavoriteAddRequest(
                    programType,
                    contentId, name, mediaType, posterUrl
                )
            )
                .subscribe({
                    val isSuccess = ResponseHelper.checkResponse(it, mvpView)
                    if (isSuccess) {
                        mvpView.setFavorite(true)
                        isFavorite = true
                    } else {
                        mvpView.setFavorite(false)
                        isFavorite = false
                        mvpView.showError(it!!.description)
                    }
                }, {
                    mvpView.setFavorite(false)
                    isFavorite = false
                    mvpView.showError(it.message)

                }))
        } else {
            compositeDisposable.add(dataManager.removeFromFavorite(
                contentId,
                programType
            )
                .subscribe({
                    val isSuccess = ResponseHelper.checkResponse(it, mvpView)
                    if (isSuccess) {
                        mvpView.setFavorite(false)
                        isFavorite = false
                    } else {
                        mvpView.setFavorite(true)
                        isFavorite = true
                        mvpView.showError(it!!.description)
                    }

                }, {
                    mvpView.setFavorite(true)
                    isFavorite = true
                    mvpView.showError(it.message)
                }))
        }
    }

    fun addToBookmarks(time: Long, length: Long) {
        // Without a request from the intent, nothing is sent.
        bookmarkAddRequest ?: return
        bookmarkAddRequest!!.mediaLength = length
        bookmarkAddRequest!!.lastPlaybackDuration = time

        compositeDisposable.add(
            dataManager.addToBookmark(bookmarkAddRequest!!)

                .subscribe({

                    // Success and failure are only logged; the view is not told.
                    MyLogger.d("Added to bookmarks")

                }, {
                    MyLogger.e(it.localizedMessage)
                })
        )
    }

}
