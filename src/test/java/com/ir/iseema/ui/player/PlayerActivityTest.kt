/*
 * Exercises the player screen under Robolectric against the local backend on port 8112. Most tests
 * reach the player as a paid user would: fromDetails opens the details screen, clicks the poster
 * and captures the intent it starts, and start launches that intent and polls until ExoPlayer
 * reports STATE_READY. Assertions read the prepared stream address by reflection on the player's
 * media source, move simulated time with idle on the main looper and inspect dialogs through
 * ShadowDialog. Live tests build their own intent with live, then drive the time-shift bar and the
 * time-machine pickers and check the starttime query parameter.
 */
package com.ir.iseema.ui.player

import com.ir.iseema.AppTestSupport
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.crashlytics.android.answers.Answers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.ir.iseema.AppTestSupport.await
import com.ir.iseema.AppTestSupport.texts
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.R
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.data.model.PlayerType
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.ui.details.UserSupport
import com.ir.iseema.ui.home.tv.channelcategory.ChannelCategoryActivity
import com.ir.iseema.util.ProgramTypeHelper
import com.warkiz.widget.IndicatorSeekBar
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() = UserSupport.setUp()

    /** The player intent the details screen sends when a paid user taps the poster. */
    private fun fromDetails(id: String, mediaType: String = "1"): Intent {
        // The paid log-in runs before the details screen is built, and the poster is clicked only
        // once the name text is non-empty, which shows the details have loaded.
        UserSupport.logIn(paid = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailsActivity::class.java).putExtra("contentId", id).putExtra("MediaType", mediaType)
        val details = Robolectric.buildActivity(FilmDetailsActivity::class.java, intent).setup().get()
        waitFor("details") { details.findViewById<TextView>(R.id.nameText).text.isNotEmpty() }
        details.findViewById<View>(R.id.filmDetailsMainImage).performClick()
        // peekNextStartedActivity only looks without consuming; nextStartedActivity then takes the
        // player intent off the queue and returns it.
        waitFor("play") { shadowOf(details).peekNextStartedActivity() != null }
        return shadowOf(details).nextStartedActivity
    }

    /** The live intent the channel screen sends for a channel. */
    private fun live(id: String) = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("PlayerMode", PlayerType.LivePlayer.id).putExtra("contentId", id).putExtra("PlayUrl", IseemaServiceUrlHelper.LiveUrl(id))
            .putExtra("Title", "شبکه یک").putExtra("MediaType", "18").putExtra("IsAuthenticated", true)

    /**
     * setup() runs the activity through create, start and resume, and the wait means each test
     * that uses start begins with a prepared player; the unknown-stream test builds the activity
     * itself because it waits for the error text instead of READY.
     */
    private fun start(intent: Intent): ActivityController<PlayerActivity> =
            Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().also { c -> waitFor("ready") { state(c.get()) == Player.STATE_READY } }

    /**
     * The nullable cast lets state return null until a player is attached, which keeps the ready
     * poll going instead of throwing.
     */
    private fun player(a: PlayerActivity) = a.findViewById<PlayerView>(R.id.exoPlayerView).player as SimpleExoPlayer?
    private fun state(a: PlayerActivity) = player(a)?.playbackState

    /** The stream address the stand-in player was prepared with. */
    private fun playing(a: PlayerActivity): String {
        // The private mediaSource field is read by reflection; when the source is a
        // MergingMediaSource, its first child is taken as the main stream.
        val f = SimpleExoPlayer::class.java.getDeclaredField("mediaSource").apply { isAccessible = true }
        val source = f.get(player(a))
        return ((if (source is MergingMediaSource) source.mediaSources[0] else source) as BaseMediaSource).uri.toString()
    }

    /** The row of an open track dialog that shows [text]. */
    private fun row(dialog: AlertDialog, text: String) =
            ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single() as CheckedTextView

    /**
     * Advances the main looper's clock and runs every task that falls due, so timed hiding,
     * delayed finishing and watch-time reports happen without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun <T : View> v(a: PlayerActivity, id: Int) = a.findViewById<T>(id)

    @Test
    fun vodPlaysWithControlsInfoPanelQualityAndSubtitleChoices() {
        // The first tap shows the top panel (alpha 1) and the second hides it (alpha 0); idle(1)
        // lets each fade finish before alpha is read.
        val a = start(fromDetails("1001")).get()
        assertEquals("http://127.0.0.1:8112/hls/vod/1001.m3u8", playing(a))
        assertEquals("سفر به ماه", v<TextView>(a, R.id.btnTitleBack).text.toString())
        val screen = v<PlayerView>(a, R.id.exoPlayerView)
        val top = v<View>(a, R.id.topPanel)
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(1); assertEquals(1f, top.alpha)
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(1); assertEquals(0f, top.alpha)

        v<View>(a, R.id.btnInfo).performClick()
        assertEquals(View.VISIBLE, v<View>(a, R.id.infoPanel).visibility)
        assertEquals(listOf("سفر به ماه", "7.8"), listOf(R.id.nameText, R.id.rateText).map { v<TextView>(a, it).text.toString() })
        v<View>(a, R.id.btnCollapseInfo).performClick()
        assertEquals(View.GONE, v<View>(a, R.id.infoPanel).visibility)

        v<View>(a, R.id.overFlowIcon).performClick()
        v<View>(a, R.id.bottomExpanderQualityZone).performClick()
        val quality = ShadowDialog.getLatestDialog() as AlertDialog
        // Buttons -1 and -2 are BUTTON_POSITIVE and BUTTON_NEGATIVE.
        assertEquals(listOf("تایید", "انصراف"), listOf(-1, -2).map { quality.getButton(it).text.toString() })
        // one row per variant of the stream's master playlist, labelled by the app from its bitrate
        assertEquals(listOf("خودکار", "کیفیت HD", "کیفیت معمولی", "موبایل"), texts(quality.window!!.decorView).dropWhile { it != "خودکار" }.take(4))
        // Picks the last option and confirms. Reopening the dialog then shows whether the choice
        // stuck: the automatic row is unchecked and the chosen row is checked.
        row(quality, "موبایل").performClick()
        quality.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // idle(0) runs the tasks already posted by the confirm click without moving the clock.
        idle(0)
        v<View>(a, R.id.overFlowIcon).performClick()
        v<View>(a, R.id.bottomExpanderQualityZone).performClick()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf(false, true), listOf("خودکار", "موبایل").map { row(again, it).isChecked })
        again.dismiss()
        v<View>(a, R.id.overFlowIcon).performClick()
        v<View>(a, R.id.bottomExpanderSubtitleZone).performClick()
        val subtitles = texts((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)
        // The full list of texts is the failure message, so a miss shows what the dialog actually
        // held.
        assertTrue(subtitles.toString(), subtitles.containsAll(listOf("زیرنویس", "خاموش", "fa")))
    }

    @Test
    fun musicInfoPanelShowsItsRating() {
        // Media type "4" sends the details screen down its music path; the info panel must still
        // show that item's rating.
        val a = start(fromDetails("3001", "4")).get()
        v<View>(a, R.id.btnInfo).performClick()
        assertEquals("8.8", v<TextView>(a, R.id.rateText).text.toString())
    }

    @Test
    fun aStreamTheBackendDoesNotKnowShowsThePlayersErrorAndCloses() {
        // PlayUrl replaces the address from the details intent with a playlist the backend does
        // not serve; once the error text shows, idle(2) gives the delayed close time to run.
        val intent = fromDetails("1002").putExtra("PlayUrl", "http://127.0.0.1:8112/hls/vod/9999.m3u8")
        val a = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        waitFor("error") { texts(a).contains(a.getString(R.string.player_error)) }
        idle(2)
        assertTrue(a.isFinishing)
    }

    @Test
    fun favouriteAndShareFromThePlayer() {
        val a = start(fromDetails("1003")).get()
        val bookmark = v<View>(a, R.id.btnBookmark)
        waitFor("favourite button") { bookmark.visibility == View.VISIBLE }
        bookmark.performClick()
        var mine = emptyList<com.ir.iseema.data.model.MiniMetaData>()
        // Each poll fetches page 0 of the VOD favourites again and also requires the bookmark
        // button to be visible again; metadataList!! fails the test if the list is null.
        waitFor("added") { mine = await(UserSupport.dataManager.loadFavourites(0, ProgramType.VOD)).metadataList!!; mine.isNotEmpty() && bookmark.visibility == View.VISIBLE }
        assertEquals(listOf("1003" to "قهرمان کوچک"), mine.map { it.contentId to it.name })

        v<View>(a, R.id.btnShare).performClick()
        // Share starts a chooser; the real send intent is inside its EXTRA_INTENT. The expected
        // text is the name, the first 30 characters of the description and the content link,
        // joined by " \n ".
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("قهرمان کوچک \n ${"پسرکی که با دوستان حیوانش روستا را".take(30)} \n http://www.video-portal.example/1003", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun leavingSavesThePositionAndComingBackPlaysAgain() {
        val c = start(fromDetails("2002"))
        // Seven simulated seconds of playing; after pause and stop, three more seconds must leave
        // watchTime unchanged.
        idle(7)
        val watched = c.get().watchTime
        c.pause().stop()
        idle(3)
        assertEquals(watched, c.get().watchTime)   // no watch time counts while away
        // A null bookmark time counts as 0, so only a saved position of at least the seven played
        // seconds (7000 ms) ends the wait.
        waitFor("seen list") { await(UserSupport.dataManager.loadBookmarks(0, ProgramType.VOD)).bookMarkList!!.any { (it.time ?: 0) >= 7000 } }
        c.restart().start().resume()
        waitFor("playing again") { state(c.get()) == Player.STATE_READY }
        // After restart the stream is prepared again, and its address is checked exactly against
        // what the backend gives for this content.
        assertEquals("http://127.0.0.1:8112/hls/vod/2002001.m3u8", playing(c.get()))
    }

    @Test
    fun watchTimeIsReportedEveryFiveMinutesOfPlayingOnly() {
        val a = start(fromDetails("1002")).get()
        // Collects the "Watch Time" attribute of each Answers event logged for this content, in
        // order.
        fun reports() = Answers.getInstance().events.filter { it.attributes["contentName"] == "PLAYER_VIEW" && it.attributes["contentId"] == "1002" }.map { it.attributes["Watch Time"] }
        // Two pause/play cycles: 2 s paused and 2 s playing. idle(296) brings playing time to 298
        // s, so only the report at start exists. Ten more seconds pass 300 s and add "5 minutes".
        // Then 600 s paused add nothing, so only playing time counts.
        repeat(2) { player(a)!!.playWhenReady = false; idle(1); player(a)!!.playWhenReady = true; idle(1) }   // pause, play
        idle(296)
        assertEquals(listOf("0 minutes"), reports())
        idle(10)
        assertEquals(listOf("0 minutes", "5 minutes"), reports())
        player(a)!!.playWhenReady = false
        idle(600)
        assertEquals(2, reports().size)
    }

    @Test
    fun gesturesChangeBrightnessAndVolume() {
        val a = start(fromDetails("1002")).get()
        val screen = v<PlayerView>(a, R.id.exoPlayerView)
        // A swipe is one ACTION_DOWN at fromY and one ACTION_MOVE at toY, both at the same x.
        fun swipe(x: Float, fromY: Float, toY: Float) = listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY)
                .forEach { (action, y) -> screen.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)) }
        val width = a.resources.displayMetrics.widthPixels.toFloat()
        val height = a.resources.displayMetrics.heightPixels.toFloat()
        // Brightness starts at a known 0.5, so the direction of each change can be asserted.
        a.window.attributes = a.window.attributes.apply { screenBrightness = 0.5f }
        // Swiping upward on the left edge, from 80% to 20% of the height, raises brightness; the
        // reverse swipe lowers it.
        swipe(10f, height * 0.8f, height * 0.2f)
        assertTrue(a.window.attributes.screenBrightness > 0.5f)
        val up = a.window.attributes.screenBrightness
        swipe(10f, height * 0.2f, height * 0.8f)
        assertTrue(a.window.attributes.screenBrightness < up)
        // the right half is volume (AudioManager.adjustVolume, which Robolectric does not record): brightness stays
        val down = a.window.attributes.screenBrightness
        swipe(width - 10f, height * 0.2f, height * 0.8f)
        assertEquals(down, a.window.attributes.screenBrightness)
    }

    @Test
    fun fullscreenLocksRotationAndLandscapeFillsTheScreen() {
        val c = start(fromDetails("1002"))
        val a = c.get()
        // Fullscreen only requests landscape; Robolectric does not rotate by itself, so the test
        // switches the qualifiers and delivers the configuration change before checking that the
        // video fills the screen.
        v<View>(a, R.id.btnFullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        c.configurationChange(Configuration(a.resources.configuration))
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, v<PlayerView>(a, R.id.exoPlayerView).resizeMode)
        // The lock button toggles between an unspecified orientation and landscape.
        v<View>(a, R.id.btnLockScreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.requestedOrientation)
        v<View>(a, R.id.btnLockScreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        // Back from fullscreen returns to portrait instead of closing the screen.
        a.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun liveTvChannelsTimeShiftTimeMachineAndBackToLive() {
        UserSupport.logIn()
        // A plain log-in is enough here, since the live intent carries IsAuthenticated itself.
        val a = start(live("5001")).get()
        val user = UserSupport.dataManager.userName
        assertEquals("http://127.0.0.1:8112/hls/5001", playing(a))
        // Bookmarking is hidden for live playback.
        assertEquals(View.GONE, v<View>(a, R.id.btnBookmark).visibility)
        // live opens at the bar's live end; a tap shows the live controls with the time-machine icon
        val bar = v<IndicatorSeekBar>(a, R.id.time_seekbar)
        assertEquals(bar.max.toInt(), bar.progress)
        v<PlayerView>(a, R.id.exoPlayerView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        idle(1)
        assertTrue(v<View>(a, R.id.timeMachineIcon).isShown)
        // channels: the grid lists the stand-in's channels; one opens its programme guide
        v<View>(a, R.id.overFlowIcon).performClick()
        v<View>(a, R.id.bottomExpanderChannelsZone).performClick()
        assertEquals(View.VISIBLE, v<View>(a, R.id.channelsDialog).visibility)
        waitFor("channels") { texts(v<View>(a, R.id.channelsDialogRecycler)).containsAll(listOf("شبکه یک", "شبکه ورزش", "شبکه کودک")) }
        // The second channel row is clicked, and the guide intent's ChannelTimeProgram extra must
        // be 1.
        v<android.support.v7.widget.RecyclerView>(a, R.id.channelsDialogRecycler).getChildAt(1).performClick()
        val guide = shadowOf(a).nextStartedActivity
        assertEquals(ChannelCategoryActivity::class.java.name, guide.component!!.className)
        assertEquals(1, guide.getIntExtra("ChannelTimeProgram", -1))
        v<View>(a, R.id.channelsDialogBackIcon).performClick()

        // time-shift bar: half-way is six hours ago, in epoch seconds
        bar.setProgress(2160f)
        // setProgress alone does not fire the stop-tracking callback, so the listener of the
        // IndicatorSeekBar's inner SeekBar (child 1) is called by hand.
        shadowOf(bar.getChildAt(1) as SeekBar).onSeekBarChangeListener.onStopTrackingTouch(bar.getChildAt(1) as SeekBar)
        assertStartsAbout(DateTime.now().minusHours(6), playing(a), user)

        // time machine: today 30 minutes ago (or midnight), in epoch seconds; then the live button
        val at = DateTime.now().minusMinutes(30).let { if (it.dayOfMonth != DateTime.now().dayOfMonth) DateTime.now().withTimeAtStartOfDay() else it }
        v<View>(a, R.id.timeMachineIcon).performClick()
        // The pickers take a 12-hour value and the switch marks PM: for 14:35 the hour picker gets
        // 2, the minute picker 35 and the switch is on.
        v<NumberPicker>(a, R.id.timeMachineHourPicker).value = at.hourOfDay % 12
        v<NumberPicker>(a, R.id.timeMachineMinutePicker).value = at.minuteOfHour
        v<Switch>(a, R.id.timeMachineSwitch).isChecked = at.hourOfDay >= 12
        v<View>(a, R.id.timeMachineGoToButton).performClick()
        // The expected start is cut to the minute, since the pickers carry no seconds.
        assertStartsAbout(at.withSecondOfMinute(0).withMillisOfSecond(0), playing(a), user)
        assertEquals(View.GONE, v<View>(a, R.id.timeMachineDialog).visibility)
        v<View>(a, R.id.btnLive).performClick()
        assertEquals("http://127.0.0.1:8112/hls/5001", playing(a))
    }

    /**
     * starttime is in epoch seconds, and 60 s of slack covers the minute cut-off and the test's
     * own run time. For example, an expected 1000 s with starttime=1045 passes.
     */
    private fun assertStartsAbout(time: DateTime, url: String, user: String?) {
        val prefix = "http://127.0.0.1:8112/hls/5001?UserID=$user&starttime="
        assertTrue(url, url.startsWith(prefix))
        assertTrue(url, Math.abs(url.removePrefix(prefix).toLong() - time.millis / 1000) <= 60)
    }

    @Test
    fun timeMachineRefusesTheFutureAndMoreThanTwelveHoursBack() {
        UserSupport.logIn()
        val a = start(live("5002")).get()
        val presenter = a.presenter
        val now = DateTime.now()
        // The current minute is accepted. One minute later is refused, checked only below minute
        // 59 because 59 + 1 is not a valid minute.
        presenter.goToUserTime(if (now.hourOfDay >= 12) PlayerActivity.DayState.PM else PlayerActivity.DayState.AM, now.hourOfDay % 12, now.minuteOfHour)
        if (now.minuteOfHour < 59) {
            presenter.goToUserTime(if (now.hourOfDay >= 12) PlayerActivity.DayState.PM else PlayerActivity.DayState.AM, now.hourOfDay % 12, now.minuteOfHour + 1)
            waitFor("future refused") { texts(a).contains("لطفا زمان قبل از را انتخاب کنید") }
        }
        // Runs only from 13:00, when midnight is more than twelve hours back.
        if (now.hourOfDay >= 13) {
            presenter.goToUserTime(PlayerActivity.DayState.AM, 0, 0)
            waitFor("too old refused") { texts(a).contains("ماشین زمان حداکثر تا 12 ساعت قبل را پشتیبانی میکند") }
        }
        // The query is stripped because the accepted current-time request may add one; the base
        // address must still be this channel's live stream.
        assertEquals("http://127.0.0.1:8112/hls/5002", playing(a).substringBefore('?'))
        // the bar's label: progress over 4320 steps of the last 12 hours
        assertEquals(DateTime.now().minusHours(6).toString("HH:mm"), presenter.getSeekTime(2160).substring(0, 5))
    }

    @Test
    fun programTypeComesFromTheMediaType() {
        // Traced case by case: "1" maps to VOD, "18" to TVOD, "4" and "21" to AOD, and the unknown
        // "99" falls back to VOD.
        assertEquals(listOf("program_type_vod", "program_type_tvod", "program_type_aod", "program_type_aod", "program_type_vod"),
                listOf("1", "18", "4", "21", "99").map { ProgramTypeHelper.getProgramType(it) })
    }
}
