/*
 * Tests Home's tab 3 against the backend. myMovies taps the tab and returns the single
 * MyMoviesFragment, and grid reaches the RecyclerView of that fragment's single TitlesFragment
 * child. A guest must see an empty grid and send no favourite requests, and recreating Home must
 * not duplicate the TitlesFragment. For a signed-up user with seeded favourites and one bookmark,
 * the favourites and seen tabs and the VOD/TVOD radio must change both what is requested and what
 * is shown. A TVOD row must open the player.
 */
package com.ir.iseema.ui.home.mymovies

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.data.model.requestes.BookmarkAddRequest
import com.ir.iseema.data.model.requestes.FavoriteAddRequest
import com.ir.iseema.ui.category_list.TitlesFragment
import com.ir.iseema.ui.home.BrowseSupport
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.player.PlayerActivity
import com.jude.easyrecyclerview.EasyRecyclerView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyMoviesFragmentTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private fun myMovies(home: HomeActivity): MyMoviesFragment {
        BrowseSupport.tab(home, 3)
        return home.supportFragmentManager.fragments.filterIsInstance<MyMoviesFragment>().single()
    }

    private fun grid(page: MyMoviesFragment) = page.childFragmentManager.fragments.filterIsInstance<TitlesFragment>().single()
            .view!!.findViewById<EasyRecyclerView>(R.id.listTitles).getChildAt(0) as RecyclerView

    private fun names(grid: RecyclerView) = BrowseSupport.rows(grid).map { it.findViewById<TextView>(R.id.txtTitle1).text.toString() }

    @Test
    fun aGuestGetsNothing() {
        val mark = BrowseSupport.mark()
        val page = myMovies(BrowseSupport.home())
        // 30 rounds of 50 ms of looper time give 1.5 s in all, and the 20 ms real sleeps let work
        // off the main thread progress. An empty grid therefore means nothing was loaded, not that
        // loading had not happened yet.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }   // past the 500 ms delay
        assertEquals(0, grid(page).childCount)
        assertEquals(emptyList<String>(), BrowseSupport.requestsSince(mark, "GET /favorite/"))
    }

    @Test
    fun aPageRebuiltFromItsSavedStateKeepsOneList() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, BrowseSupport.startAsGuest()).setup()
        myMovies(home.get())
        home.recreate()
        // After a rebuild from saved state there must be exactly one TitlesFragment child, so a
        // restored list and a newly added one cannot both exist.
        assertEquals(1, myMovies(home.get()).childFragmentManager.fragments.filterIsInstance<TitlesFragment>().size)
    }

    @Test
    fun favouritesAndSeenSwitchedByTheTabsFilteredByProgrammeType() {
        // The cell ends in a random number from 1000000 to 9999998, so repeated runs sign up a new
        // account each time.
        val cell = "0935" + (1000000 + java.util.Random().nextInt(8999999))
        BrowseSupport.startAsGuest()
        AppTestSupport.signedUpUser(cell)
        val dm = BrowseSupport.dataManager()
        // Seeds three favourites: two with type 1 filed under program_type_vod and one with type
        // 18 under program_type_tvod. A single VOD bookmark for 1003 fills the seen list.
        for ((id, type) in listOf("1001" to "1", "2001" to "1", "5002" to "18"))
            AppTestSupport.await(dm.addToFavorite(FavoriteAddRequest(if (type == "18") "program_type_tvod" else "program_type_vod", id, "", type, "")))
        AppTestSupport.await(dm.addToBookmark(BookmarkAddRequest("program_type_vod", "1003", null, null, null, 60, 5400, "قهرمان کوچک", "1", "")))

        val mark = BrowseSupport.mark()
        // Home is launched with a bare intent after the user has signed up, not through the
        // splash.
        val home = BrowseSupport.launch(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))
        val firstPages = { BrowseSupport.requestsSince(mark, "GET /favorite/").filter { it.contains("begin=0&") } }
        // The first load must show the two VOD favourites before the tab is tapped.
        AppTestSupport.waitFor("first load") { grid(home.supportFragmentManager.fragments.filterIsInstance<MyMoviesFragment>().single()).childCount == 2 }
        val page = myMovies(home)   // the tab reloads
        // Two first-page favourite requests are expected, one from the first load and one from the
        // tab's reload.
        AppTestSupport.waitFor("favourites") { firstPages().size == 2 && grid(page).childCount == 2 }
        assertEquals(listOf("خانه‌ی سبز", "سفر به ماه"), names(grid(page)))
        // The request names the cell in its path and asks for begin 0, pagesize 20, an empty from
        // and the VOD type.
        assertEquals("GET /favorite/v1/favorite/$cell/list?begin=0&pagesize=20&from=&programtype=program_type_vod", firstPages().last())

        val tabs = page.view!!.findViewById<ViewGroup>(R.id.switchType)
        // Child 1 of switchType is the seen tab, and it lists only the bookmarked title.
        tabs.getChildAt(1).performClick()
        AppTestSupport.waitFor("seen") { names(grid(page)) == listOf("قهرمان کوچک") }

        page.view!!.findViewById<android.view.View>(R.id.radioTvod).performClick()
        // The seen list's request uses the bookmark path and sp= instead of from=.
        AppTestSupport.waitFor("seen tvod") { firstPages().last().contains("bookmark/$cell/list?begin=0&pagesize=20&sp=&programtype=program_type_tvod") }
        // No TVOD bookmark was seeded, so the seen grid must empty.
        AppTestSupport.waitFor("empty") { grid(page).childCount == 0 }
        tabs.getChildAt(0).performClick()
        // Returning to favourites with TVOD selected shows only the channel seeded with type 18.
        AppTestSupport.waitFor("favourite channel") { names(grid(page)) == listOf("شبکه ورزش") }
        assertEquals("GET /favorite/v1/favorite/$cell/list?begin=0&pagesize=20&from=&programtype=program_type_tvod", firstPages().last())

        // The intent must carry the content id, its live URL, media type 18 and IsAuthenticated
        // set to true.
        BrowseSupport.rows(grid(page))[0].performClick()   // TVOD opens the live player
        BrowseSupport.next(home)!!.let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("5002", "http://127.0.0.1:8112/hls/5002", "18"), listOf("contentId", "PlayUrl", "MediaType").map(it::getStringExtra))
            assertEquals(true, it.getBooleanExtra("IsAuthenticated", false))
        }
    }
}
