/*
 * Tests Home, launched with the intent that the splash produces for a guest. The bottom bar and
 * the pager must list five titled tabs and both start on the middle one. Whichever tab is tapped,
 * they must stay on the same index and the header title must follow. The search and info buttons
 * open their screens. The back test advances the main looper's clock by hand to check the
 * two-second exit window.
 */
package com.ir.iseema.ui.home

import android.os.Looper
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ui.about.AboutActivity
import com.ir.iseema.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Test
    fun fiveTabsBarAndPagerInStepTitleFollowsButtonsOpenSearchAndInfo() {
        val home = BrowseSupport.home()
        val bar = home.findViewById<AHBottomNavigation>(R.id.bottomNavigation)
        val pager = home.findViewById<ViewPager>(R.id.categoriesViewPager)
        val title = { home.findViewById<TextView>(R.id.homeTitle).text.toString() }
        assertEquals(listOf(R.string.title_category, R.string.title_tv, R.string.title_iseema, R.string.title_about_iseema, R.string.title_account).map { home.getString(it) },
                (0 until bar.itemsCount).map { bar.getItem(it).getTitle(home) })
        // Index 2 is the middle of the five tabs.
        assertEquals(2, bar.currentItem)
        assertEquals(2, pager.currentItem)
        assertEquals(home.getString(R.string.title_iseema), title())
        // The tabs are visited out of order and end on 0, so the pager is moved both forwards and
        // backwards.
        for ((tab, name) in listOf(1 to R.string.title_tv, 3 to R.string.title_about_iseema, 0 to R.string.title_category)) {
            bar.getViewAtPosition(tab).performClick()
            assertEquals(tab, pager.currentItem)
            assertEquals(tab, bar.currentItem)
            assertEquals(home.getString(name), title())
        }
        home.findViewById<android.view.View>(R.id.btnSearch).performClick()
        assertEquals(SearchActivity::class.java.name, BrowseSupport.next(home)!!.component!!.className)
        home.findViewById<android.view.View>(R.id.btnInfo).performClick()
        assertEquals(AboutActivity::class.java.name, BrowseSupport.next(home)!!.component!!.className)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesAndOncePerTwoSecondsDoesNot() {
        val home = BrowseSupport.home()
        home.onBackPressed()
        // Idling runs the posted work, so the exit message is shown after the first press.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppTestSupport.texts(home).contains(home.getString(R.string.exit_message)))
        // After 2100 ms the first press has expired, so this press only starts a new window and
        // the screen stays open. 1500 ms later the third press falls inside that window, and the
        // screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
