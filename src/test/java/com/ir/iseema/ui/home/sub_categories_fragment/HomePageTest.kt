/*
 * Drives the home page's category fragment under Robolectric against the test backend. It waits
 * until six category rows and a slider with three slides have loaded, and checks that exactly six
 * category requests went out, in a fixed order. It then clicks a slide, a poster and the "more"
 * button, reading the intent each one starts. Reflection reads Glide's default request options to
 * show that a poster's crop did not reach them, and reads the swipe layout's private listener so a
 * refresh can be triggered by hand. After each test the backend is settled through AppTestSupport.
 */
package com.ir.iseema.ui.home.sub_categories_fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderLayout
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ui.category_list.MediaTitleListActivity
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.ui.home.BrowseSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Test
    fun sliderAndOneRowPerSpecialCategoryOpenDetailsAndTitleListAndRefreshReloads() {
        // The mark is taken before Home opens, so requestsSince covers all the category requests
        // this page makes.
        val mark = BrowseSupport.mark()
        val home = BrowseSupport.home()
        val page = home.supportFragmentManager.fragments.filterIsInstance<SubCategoryFragment>().single().view!!
        val rows = page.findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val slider = page.findViewById<SliderLayout>(R.id.slider)
        // All four conditions are awaited together, because the item count can reach six while the
        // refresh spinner is still running or before the slider has added its three slides.
        AppTestSupport.waitFor("rows and slides") { rows.adapter?.itemCount == 6 && !refresh.isRefreshing && slider.childCount > 0 && (slider.getChildAt(0) as android.view.ViewGroup).childCount == 3 }
        // The expected list fixes the six category ids and their order; each one asks for the
        // first page of 20, sorted by last release.
        assertEquals(listOf(431, 295, 237, 519, 825, 667).map { "GET /epg/rest/V3/Media/Category/$it?begin=0&pageSize=20&language=fa_IR&sortBy=Last_released" },
                BrowseSupport.requestsSince(mark, "GET /epg/rest/V3/Media/Category/"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.appBar).visibility)

        // the shown slide opens the details of its title
        val slides = slider.getChildAt(0) as android.view.ViewGroup
        (0 until slides.childCount).map { slides.getChildAt(it) }.single { it.visibility == View.VISIBLE }.performClick()
        // next has a nullable result, and the !! makes a missing start fail here.
        BrowseSupport.next(home)!!.let {
            assertEquals(FilmDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("1001", it.getStringExtra("contentId")); assertEquals("1", it.getStringExtra("MediaType"))
        }

        // first row: series, newest first; a title opens details, "more" opens the title list
        val row = BrowseSupport.rows(rows)[0]
        assertEquals("سریال", row.findViewById<TextView>(R.id.txtid).text.toString())
        val titles = BrowseSupport.rows(row.findViewById<com.jude.easyrecyclerview.EasyRecyclerView>(R.id.listTitles).getChildAt(0) as RecyclerView)
        assertEquals(listOf("خانه‌ی سبز", "کارآگاه"), titles.map { it.findViewById<TextView>(R.id.txtTitle1).text.toString() })
        assertEquals("8.0 (امتیاز)", titles[0].findViewById<TextView>(R.id.txtRate1).text.toString())
        assertEquals(AppTestSupport.color(R.color.title_color_dark), AppTestSupport.backing(titles[0].findViewById(R.id.txtRate1)))   // its white label reads
        // a poster's crop stays with its own load: Home's other images keep the defaults
        val defaults = RequestManager::class.java.getDeclaredField("requestOptions").apply { isAccessible = true }
        assertFalse((defaults.get(Glide.with(home)) as RequestOptions).isTransformationSet)
        titles[1].findViewById<View>(R.id.imgTitle1).performClick()
        BrowseSupport.next(home)!!.let {
            assertEquals(FilmDetailsActivity::class.java.name, it.component!!.className)
            // CategoryId 431 is the first id in the expected request list, so the first row is the
            // series category.
            assertEquals(listOf("2002", "1", "431"), listOf("contentId", "MediaType", "CategoryId").map(it::getStringExtra))
        }
        row.findViewById<View>(R.id.btnMore).performClick()
        BrowseSupport.next(home)!!.let {
            assertEquals(MediaTitleListActivity::class.java.name, it.component!!.className)
            assertEquals(listOf("431", "سریال"), listOf("CategoryId", "CategoryName").map(it::getStringExtra))
        }

        // pull to refresh asks again and shows the same rows, not twice as many
        val again = BrowseSupport.mark()
        // The listener field is private, so the test sets isRefreshing itself and then calls
        // onRefresh directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppTestSupport.waitFor("reload") { !refresh.isRefreshing }
        // Six new requests and still six rows: a reload that appended instead of replacing would
        // show twelve.
        assertEquals(6, BrowseSupport.requestsSince(again, "GET /epg/rest/V3/Media/Category/").size)
        assertEquals(6, rows.adapter!!.itemCount)
    }
}
