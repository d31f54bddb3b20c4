/*
 * Covers the TV channel guide. It checks the guide opened from Home's channel tab, the schedule
 * request it sends, and the days listed newest first with the current programme marked. It also
 * checks what the live and catch-up buttons do for a guest, a signed-up user and a paid user. One
 * test destroys the screen while the backend is held locked, and collects anything that reaches
 * RxJava's global error handler. Another binds the day and programme adapters directly with Tehran
 * as the default time zone. The helpers guide and days handle the shared navigation and waiting.
 */
package com.ir.iseema.ui.home.tv.channelcategory

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.data.model.ChannelProgram
import com.ir.iseema.data.model.ChannelTimeProgram
import com.ir.iseema.ui.home.BrowseSupport
import com.ir.iseema.ui.home.tv.ChannelsFragment
import com.ir.iseema.ui.player.PlayerActivity
import io.reactivex.plugins.RxJavaPlugins
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChannelCategoryActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    /**
     * red is read through the application context on each use. isMarked compares it only with a
     * plain ColorDrawable background, so a row with any other kind of background counts as
     * unmarked.
     */
    private val red get() = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.red_900)
    private fun View.isMarked() = (background as? ColorDrawable)?.color == red
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** TV tab: the channel list from the server; a tap opens the guide of that channel. */
    private fun openGuide(position: Int) = BrowseSupport.launch(ChannelCategoryActivity::class.java, guide(position))

    /**
     * Switches Home to its second tab, waits for the four channels, and checks their names and the
     * second channel's genre. It then taps the given row and checks that the intent names the
     * guide activity and carries the row position under ChannelTimeProgram. The intent is returned
     * without being started, so callers launch it themselves.
     */
    private fun guide(position: Int): Intent {
        val home = BrowseSupport.home()
        BrowseSupport.tab(home, 1)
        val list = home.supportFragmentManager.fragments.filterIsInstance<ChannelsFragment>().single().view!!.findViewById<RecyclerView>(R.id.list)
        AppTestSupport.waitFor("channels") { list.childCount == 4 }
        assertEquals(listOf("شبکه یک", "شبکه ورزش", "شبکه کودک", "شبکه نمایش"), BrowseSupport.rows(list).map { text(it, R.id.name) })
        assertEquals("ورزشی", text(BrowseSupport.rows(list)[1], R.id.content))
        BrowseSupport.rows(list)[position].performClick()
        val open = BrowseSupport.next(home)!!
        assertEquals(ChannelCategoryActivity::class.java.name, open.component!!.className)
        // With -1 as the default, a missing extra fails the check even for position 0.
        assertEquals(position, open.getIntExtra("ChannelTimeProgram", -1))
        return open
    }

    /**
     * Waits until the day list has at least one child, then returns the rows currently laid out.
     */
    private fun days(guide: ChannelCategoryActivity): List<View> {
        val list = guide.findViewById<RecyclerView>(R.id.channelCategoryRecycler)
        AppTestSupport.waitFor("days") { list.childCount > 0 }
        return BrowseSupport.rows(list)
    }

    @Test
    fun channelListOpensTheGuideNewestDayFirstWithTheCurrentProgrammeMarkedAndPlayRefusedForAGuest() {
        val mark = BrowseSupport.mark()
        val guide = openGuide(0)
        val days = days(guide)
        assertEquals("شبکه یک", text(guide.window.decorView, R.id.channelNameText))
        // Exactly one schedule request is sent: days=7, today's local date, and channelId 5001 for
        // the first channel.
        assertEquals(listOf("GET /epg/rest/V2/Schedule/ScheduleType/1?days=7&date=${DateTime.now().toString("yyyy-MM-dd")}&channelId=5001&language=fa_IR"),
                BrowseSupport.requestsSince(mark, "GET /epg/rest/V2/Schedule"))
        assertEquals(listOf("امروز", "(یک روز قبل)", "(دو روز قبل)"), days.take(3).map { text(it, R.id.dateDescriptionText) })
        // The expected date text is today at 05:00 local time, formatted as a short date by the
        // app's PersianCalendar.
        assertEquals(com.ir.iseema.util.persiandate.PersianCalendar(DateTime.now().withTime(5, 0, 0, 0).millis).persianShortDate, text(days[0], R.id.dateText))

        // Tapping clickZone expands the day and fills that day's own nested programme list, which
        // is why the wait reads the inner RecyclerView.
        days[0].findViewById<View>(R.id.clickZone).performClick()
        val programmes = days[0].findViewById<RecyclerView>(R.id.channelProgramRecycler)
        AppTestSupport.waitFor("programmes") { programmes.childCount == 6 }
        val rows = BrowseSupport.rows(programmes)
        assertEquals("اخبار", text(rows[4], R.id.nameText))
        assertEquals("20:00:00 تا 21:00:00", text(rows[4], R.id.timeInterval))
        // single requires exactly one highlighted row.
        val now = rows.single { it.isMarked() }
        val startOfNow = text(now, R.id.timeInterval).substringBefore(" ")
        // A row's play icon is hidden exactly when the row starts after the marked programme. The
        // start times are zero-padded HH:mm:ss strings, so comparing them as strings orders them
        // by time.
        rows.forEach { assertEquals(text(it, R.id.timeInterval).substringBefore(" ") > startOfNow, it.findViewById<View>(R.id.playIcon).visibility != View.VISIBLE) }

        // a guest is refused with the server's message
        guide.findViewById<View>(R.id.livePlayButton).performClick()
        // The refusal is matched by a substring of the server's text, and no activity may be
        // started.
        AppTestSupport.waitFor("refusal") { AppTestSupport.texts(guide).any { it.contains("اشتراک") } }
        assertNull(BrowseSupport.next(guide))

        guide.findViewById<View>(R.id.channelInfoButton).performClick()
        assertEquals("شبکه‌ی سراسری خبر و سرگرمی", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun loggedInUserGetsThePlainLiveFallbackAndAPaidUserCatchUp() {
        // A random seven-digit suffix after 0912 gives an eleven-digit number for each run, so
        // sign-up meets no existing account.
        val cell = "0912" + (1000000 + java.util.Random().nextInt(8999999))
        BrowseSupport.startAsGuest()
        AppTestSupport.signedUpUser(cell)
        var guide = openGuide(2)
        days(guide)
        guide.findViewById<View>(R.id.livePlayButton).performClick()
        BrowseSupport.awaitNext(guide).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            // A signed-up but unpaid user gets the plain HLS address of channel 5003, the third
            // channel, with MediaType 18 and IsAuthenticated false.
            assertEquals(listOf("http://127.0.0.1:8112/hls/5003", "5003", "18"), listOf("PlayUrl", "contentId", "MediaType").map(it::getStringExtra))
            assertEquals(false, it.getBooleanExtra("IsAuthenticated", true))
        }

        // After the account is marked paid, the guide is opened again from the channel list.
        AppTestSupport.backend.markPaid(cell)
        guide = openGuide(2)
        val yesterday = days(guide)[1]
        yesterday.findViewById<View>(R.id.clickZone).performClick()
        val programmes = yesterday.findViewById<RecyclerView>(R.id.channelProgramRecycler)
        AppTestSupport.waitFor("programmes") { programmes.childCount == 4 }
        BrowseSupport.rows(programmes)[2].findViewById<View>(R.id.playIcon).performClick()
        val day = DateTime.now().minusDays(1).toString("yyyy-MM-dd")
        // 13:00 and 19:00 yesterday, parsed in the default time zone, give the expected starttime
        // and endtime in epoch seconds.
        val start = DateTime.parse("${day}T13:00:00").millis / 1000
        val end = DateTime.parse("${day}T19:00:00").millis / 1000
        BrowseSupport.awaitNext(guide).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("PlayUrl")!!.endsWith("?UserID=$cell&starttime=$start&endtime=$end"))
            assertEquals(true, it.getBooleanExtra("IsAuthenticated", false))
        }
    }

    @Test
    fun leavingTheGuideBeforeItsScheduleArrives() {
        val intent = guide(3)
        val crashes = mutableListOf<Throwable>()   // what reaches RxJava's global handler: on a device, a crash
        // Every error that reaches the global handler is collected. The finally block puts the
        // default handler back for later tests.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            synchronized(AppTestSupport.backend) {   // the backend answers only once the screen is gone
                Robolectric.buildActivity(ChannelCategoryActivity::class.java, intent).setup().pause().stop().destroy()
            }
            // settle runs while the collecting handler is still installed, so an error caused by
            // the late reply is caught in crashes.
            AppTestSupport.settle()
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        // An empty list means the reply that arrived after destroy caused no undelivered error.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Day labels; the "now" mark on a reused row; the duration in any time zone. */
    @Test
    fun dayLabelsCurrentMarkOnReusedRowsAndDurationInAnyTimeZone() {
        val zone = DateTimeZone.getDefault()
        // Tehran is fixed as the default zone so the day labels and durations do not depend on
        // where the test runs. The previous zone is restored in finally.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tehran"))
        try {
            val activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity::class.java).setup().get()
            val parent = FrameLayout(activity)
            // Days ago, including one in the future (-1) and 28. They are handed over oldest
            // first, yet the expected labels run from -1 to 28, so the adapter lists the newest
            // first.
            val ago = listOf(-1, 0, 1, 6, 7, 13, 14, 21, 27, 28)
            val days = ChannelCategoryRecyclerAdapter(activity, {}, {}, null)
            days.setData(ago.reversed().map { ChannelTimeProgram(DateTime.now().minusDays(it).toString("yyyy-MM-dd"), mutableListOf()) })
            // The second setData must add to the first: eleven labels are expected, and the last
            // one, for the undated day, is empty.
            days.setData(listOf(ChannelTimeProgram("", mutableListOf())))   // programmes without a date
            // Expected labels: -1 and 28 get none, 0 is today, 1 and 6 count days, 7 and 13 share
            // one week label, 14 is two weeks, and 21 and 27 share the three-week label.
            assertEquals(listOf("", "امروز", "(یک روز قبل)", "(شش روز قبل)", "(هفته قبل)", "(هفته قبل)", "(دو هفته قبل)", "(سه هفته قبل)", "(سه هفته قبل)", "", ""),
                    (0..ago.size).map { i -> days.createViewHolder(parent, 0).also { days.bindViewHolder(it, i) }.itemView.let { v -> text(v, R.id.dateDescriptionText) } })
            val row = days.createViewHolder(parent, 0).also { days.bindViewHolder(it, 1) }
            row.itemView.findViewById<View>(R.id.clickZone).performClick()
            days.bindViewHolder(row, 2)   // an expanded day reused for another
            // Binding the holder to another day must collapse its expander. Otherwise the reused
            // row would show the first day's programmes open under the second day.
            assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.programExpander).visibility)

            var dialog: com.ir.iseema.data.model.ChannelDialogData? = null
            val today = DateTime.now().toString("yyyy-MM-dd")
            val programmes = ChannelProgramRecyclerAdapter(activity, {}, { dialog = it }, null)
            // Three programmes: one covering all of today, one from yesterday lasting 90 minutes,
            // and one with an empty date.
            programmes.setData(listOf(ChannelProgram("now", "00:00:00", "23:59:59", "", "", "a", "a", today),
                    ChannelProgram("old", "10:00:00", "11:30:00", "", "", "b", "b", DateTime.now().minusDays(1).toString("yyyy-MM-dd")),
                    ChannelProgram("undated", "10:00:00", "11:00:00", "", "", "c", "c", "")))
            val holder = programmes.createViewHolder(parent, 0)
            programmes.bindViewHolder(holder, 2)
            // The programme with no date gets no play icon.
            assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.playIcon).visibility)
            programmes.bindViewHolder(holder, 0)
            assertTrue(holder.itemView.isMarked())
            programmes.bindViewHolder(holder, 1)
            // Binding yesterday's programme into the holder that was just marked must clear the
            // mark, not just leave it from the previous bind.
            assertTrue(!holder.itemView.isMarked())
            holder.itemView.findViewById<View>(R.id.infoIcon).performClick()
            // 10:00:00 to 11:30:00 is 90 minutes, shown as 01:30:00 with the default zone set to
            // Tehran.
            assertEquals("01:30:00", dialog!!.duration)
        } finally {
            DateTimeZone.setDefault(zone)
        }
    }
}
