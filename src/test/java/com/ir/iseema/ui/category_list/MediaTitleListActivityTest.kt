/*
 * Drives the category title-list screen end to end against the test backend. Each test calls open,
 * which first runs the guest start so the screen has a signed-in guest, then launches the screen
 * with the CategoryId and CategoryName extras. The first test walks the four sort pages of the
 * view pager and reads each page's grid through grid and names. It then checks the request log
 * counted from a mark and taps a title. The second test opens an id that the backend refuses. The
 * @After hook waits for backend calls to settle so that they are not counted by the next test.
 */
package com.ir.iseema.ui.category_list

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.ui.home.BrowseSupport
import com.jude.easyrecyclerview.EasyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaTitleListActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private fun open(id: String, name: String): MediaTitleListActivity {
        BrowseSupport.startAsGuest()
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaTitleListActivity::class.java).putExtra("CategoryId", id).putExtra("CategoryName", name)
        return BrowseSupport.launch(MediaTitleListActivity::class.java, intent)
    }

    /**
     * Asks the pager adapter for the fragment of page [page] and reaches the RecyclerView inside
     * its EasyRecyclerView. The !! calls fail if that fragment or its view does not exist yet, so
     * callers use this inside waitFor or after the page has been selected.
     */
    private fun grid(screen: MediaTitleListActivity, page: Int): RecyclerView =
            ((screen.findViewById<android.support.v4.view.ViewPager>(R.id.viewpager).adapter as TitlesViewPagerAdapter).getItem(page)!!.view!!.findViewById<EasyRecyclerView>(R.id.listTitles)).getChildAt(0) as RecyclerView

    private fun names(grid: RecyclerView) = BrowseSupport.rows(grid).map { it.findViewById<TextView>(R.id.txtTitle1).text.toString() }

    @Test
    fun fourSortTabsAsRadiosAndSwipesEachPagedFromTheServerTitlesOpenDetails() {
        // The mark is taken before open, so requests left over from earlier tests are not counted
        // below. The guest start's own requests are left out too, because they do not match the
        // category prefix.
        val mark = BrowseSupport.mark()
        val screen = open("295", "فیلم")
        assertEquals("فیلم", screen.findViewById<TextView>(R.id.txtTitle).text.toString())
        AppTestSupport.waitFor("newest") { grid(screen, 0).childCount == 4 }
        assertEquals(listOf("شب‌های تهران", "سفر به ماه", "آخرین نبرد", "خنده‌بازار"), names(grid(screen, 0)))
        assertEquals(AppTestSupport.color(R.color.title_color_dark), AppTestSupport.backing(grid(screen, 0).getChildAt(0).findViewById(R.id.txtRate1)))
        assertTrue(screen.findViewById<android.widget.RadioButton>(R.id.radioNewest).isChecked)

        screen.findViewById<android.widget.RadioButton>(R.id.radioAlpha).performClick()
        // Clicking a sort radio moves the pager to that order's page, and index 1 is the
        // alphabetical page.
        assertEquals(1, screen.findViewById<android.support.v4.view.ViewPager>(R.id.viewpager).currentItem)
        AppTestSupport.waitFor("alphabet") { grid(screen, 1).childCount == 4 }
        assertEquals(listOf("آخرین نبرد", "خنده‌بازار", "سفر به ماه", "شب‌های تهران"), names(grid(screen, 1)))

        // Setting the page directly checks the other direction: a pager change must check the
        // matching radio.
        screen.findViewById<android.support.v4.view.ViewPager>(R.id.viewpager).currentItem = 2   // as a swipe does
        assertTrue(screen.findViewById<android.widget.RadioButton>(R.id.radioMostRated).isChecked)
        AppTestSupport.waitFor("most rated") { grid(screen, 2).childCount == 4 }
        assertEquals(listOf("سفر به ماه", "آخرین نبرد", "شب‌های تهران", "خنده‌بازار"), names(grid(screen, 2)))

        screen.findViewById<android.widget.RadioButton>(R.id.radioLastPublished).performClick()
        AppTestSupport.waitFor("last published") { grid(screen, 3).childCount == 4 }
        assertEquals(listOf("خنده‌بازار", "سفر به ماه", "شب‌های تهران", "آخرین نبرد"), names(grid(screen, 3)))

        // each order asks for page 0 (begin 0); reaching the end of a short page asks for the next (begin 20)
        val asked = { BrowseSupport.requestsSince(mark, "GET /epg/rest/V3/Media/Category/295") }
        // Eight requests are expected, which is four sort orders times two pages, begin 0 and
        // begin 20.
        AppTestSupport.waitFor("next pages") { asked().size == 8 }
        // For each order the filtered requests must be exactly begin 0 and then begin 20, so a
        // repeated or out-of-order page request also fails. The sort key serves as the assertion
        // message.
        for (sort in listOf("Last_released", "Alphabet", "Most_rated", "Last_published"))
            assertEquals(sort, listOf(0, 20).map { "GET /epg/rest/V3/Media/Category/295?begin=$it&pageSize=20&language=fa_IR&sortBy=$sort" },
                    asked().filter { it.endsWith("sortBy=$sort") })

        // Row 1 of the last-published page is its second title, and its intent must carry
        // contentId 1001 and MediaType 1.
        BrowseSupport.rows(grid(screen, 3))[1].performClick()
        BrowseSupport.next(screen)!!.let {
            assertEquals(FilmDetailsActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("1001", "1"), listOf("contentId", "MediaType").map(it::getStringExtra))
        }
    }

    @Test
    fun serverRefusalShowsTheErrorAndClosesTheScreen() {
        // With id 999 and a blank name, the screen must both show the loading-error text and
        // finish, so the test waits for the finish before reading the texts.
        val screen = open("999", "")
        AppTestSupport.waitFor("closed") { screen.isFinishing }
        assertTrue(AppTestSupport.texts(screen).contains(screen.getString(R.string.loading_error_message)))
    }
}
