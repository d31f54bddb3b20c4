/*
 * Walks from Home's category tab into SubCategoryActivity. The category fragment must list four
 * top categories, and tapping one starts the sub-category screen with an Int CategoryId. Launching
 * that intent shows one row per child category, each child loaded by its own category request
 * counted from a mark. A second pass opens the first category and scrolls until a child with no
 * titles is bound. It then checks that this child's more button starts nothing.
 */
package com.ir.iseema.ui.home.category_fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ui.home.BrowseSupport
import com.ir.iseema.ui.subcategory.SubCategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Test
    fun fourTopCategoriesOpenTheSubCategoryScreenWithOneRowPerChild() {
        val home = BrowseSupport.home()
        BrowseSupport.tab(home, 0)
        // The fragment's root view is the RecyclerView itself, and single() fails unless exactly
        // one CategoryFragment is present.
        val list = home.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single().view as RecyclerView
        AppTestSupport.waitFor("categories") { list.childCount == 4 }
        val rows = BrowseSupport.rows(list)
        assertEquals(listOf("ژانرها", "علمی آموزشی", "منتخب تلویزیون", "صدای درخواستی"), rows.map { it.findViewById<TextView>(R.id.txtTitle).text.toString() })
        rows[3].performClick()
        val open = BrowseSupport.next(home)!!
        assertEquals(SubCategoryActivity::class.java.name, open.component!!.className)
        // CategoryId travels as an Int here, and 0 is the default if the extra is missing.
        assertEquals(10005, open.getIntExtra("CategoryId", 0))

        val mark = BrowseSupport.mark()
        val screen = BrowseSupport.launch(SubCategoryActivity::class.java, open)
        assertEquals("صدای درخواستی", screen.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.appBar).visibility)
        val subRows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The test waits for both two adapter items and two bound rows before reading row texts.
        AppTestSupport.waitFor("rows") { subRows.adapter?.itemCount == 2 && subRows.childCount == 2 }
        // Children 8 and 13 must each ask for their first 20 titles in release order, in that
        // order.
        assertEquals(listOf(8, 13).map { "GET /epg/rest/V3/Media/Category/$it?begin=0&pageSize=20&language=fa_IR&sortBy=Last_released" },
                // the home page behind may still be loading its own rows, so only this screen's ids are compared
                BrowseSupport.requestsSince(mark, "GET /epg/rest/V3/Media/Category/").filter { Regex("Category/(8|13)\\?").containsMatchIn(it) })
        assertEquals(listOf("موسیقی", "کتاب صوتی"), BrowseSupport.rows(subRows).map { it.findViewById<TextView>(R.id.txtid).text.toString() })
        // Titles from both child rows must appear somewhere on the screen.
        assertTrue(AppTestSupport.texts(screen).containsAll(listOf("آوای کویر", "نغمه‌های بهار", "شازده کوچولو")))
        screen.findViewById<View>(R.id.backImage).performClick()
        assertTrue(screen.isFinishing)

        // «ژانرها»: a genre with no titles («تاریخی») shows none in a reused row, and its "more" opens nothing
        rows[0].performClick()
        // The home activity is still alive after the first sub-screen, so its first row is tapped
        // and the new intent is launched.
        val genres = BrowseSupport.launch(SubCategoryActivity::class.java, BrowseSupport.next(home)!!)
        val genreRows = genres.findViewById<RecyclerView>(R.id.recycler_view)
        // Eleven children are expected, and a known title must appear so that at least one row has
        // bound its titles.
        AppTestSupport.waitFor("genre rows") { genreRows.adapter?.itemCount == 11 && AppTestSupport.texts(genreRows).contains("قهرمان کوچک") }
        fun history() = BrowseSupport.rows(genreRows).singleOrNull { it.findViewById<TextView>(R.id.txtid).text.toString() == "تاریخی" }
        // While the history row is not bound, the list scrolls by 200 px. The let turns the scroll
        // into false, so the wait keeps polling until the row appears.
        AppTestSupport.waitFor("history row") { history() != null || genreRows.scrollBy(0, 200).let { false } }
        // The row's only texts are its name and the more label, which means no title is shown in
        // it.
        assertEquals(listOf("تاریخی", genres.getString(R.string.more)), AppTestSupport.texts(history()!!))
        history()!!.findViewById<View>(R.id.btnMore).performClick()
        // A null next intent means that more started no screen.
        assertNull(BrowseSupport.next(genres))
    }
}
