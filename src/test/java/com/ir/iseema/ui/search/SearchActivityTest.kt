/*
 * One long test drives the search screen as a guest through typing, the search button and the
 * keyboard's search action. It counts requests the local backend gets on the search endpoint since
 * a mark and reads result titles from the list's inner RecyclerView. It checks that one letter
 * sends nothing, two letters search as typed, a result opens the details screen, an unmatched text
 * shows the empty view, and empty text sends no request at all. Close must finish the screen.
 */
package com.ir.iseema.ui.search

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ui.details.FilmDetailsActivity
import com.ir.iseema.ui.home.BrowseSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    /**
     * The EasyRecyclerView's child 0 is taken as its RecyclerView, and each row's title comes from
     * txtTitle1.
     */
    private fun names(screen: SearchActivity) = BrowseSupport.rows(screen.findViewById<com.jude.easyrecyclerview.EasyRecyclerView>(R.id.listResult).getChildAt(0) as RecyclerView).map { it.findViewById<TextView>(R.id.txtTitle1).text.toString() }

    @Test
    fun searchAsYouTypeFromTwoLettersByButtonAndKeyboardWithGridEmptyViewAndNothingOnEmpty() {
        BrowseSupport.startAsGuest()
        val screen = BrowseSupport.launch(SearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java))
        val mark = BrowseSupport.mark()
        // Returns the keyword of each matching request since the mark, in arrival order, so its
        // size is a request count.
        val asked = { BrowseSupport.requestsSince(mark, "GET /epg/rest/V2/Search/MediaType/19?").map { it.substringAfter("keyword=") } }

        screen.findViewById<android.widget.EditText>(R.id.txtSearch).setText("س")                      // one letter: nothing yet
        screen.findViewById<android.widget.EditText>(R.id.txtSearch).setText("سف")                     // two: searched as typed
        AppTestSupport.waitFor("typed") { names(screen) == listOf("سفر به ماه") }
        assertEquals(listOf("سف"), asked())

        screen.findViewById<android.widget.EditText>(R.id.txtSearch).append("ر")
        screen.findViewById<View>(R.id.btnSearch).performClick()
        screen.findViewById<android.widget.EditText>(R.id.txtSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTestSupport.waitFor("button and keyboard") { asked().size == 4 }
        // Appending a letter searches as typed, and the button and the keyboard action each add
        // one more: four requests, the last three with the three-letter text.
        assertEquals(listOf("سف", "سفر", "سفر", "سفر"), asked())
        BrowseSupport.mark()   // let those answers land before the next search
        AppTestSupport.waitFor("answers shown") { names(screen) == listOf("سفر به ماه") }

        screen.findViewById<android.widget.EditText>(R.id.txtSearch).setText("کوچک")
        AppTestSupport.waitFor("new result") { names(screen) == listOf("قهرمان کوچک") }
        BrowseSupport.rows(screen.findViewById<com.jude.easyrecyclerview.EasyRecyclerView>(R.id.listResult).getChildAt(0) as RecyclerView)[0].performClick()
        assertEquals(FilmDetailsActivity::class.java.name, BrowseSupport.next(screen)!!.component!!.className)

        screen.findViewById<android.widget.EditText>(R.id.txtSearch).setText("zz")
        AppTestSupport.waitFor("empty view") { AppTestSupport.texts(screen).contains(screen.getString(R.string.empty_result)) }
        // While the empty view shows, the list itself (child 0) is GONE.
        assertEquals(View.GONE, screen.findViewById<com.jude.easyrecyclerview.EasyRecyclerView>(R.id.listResult).getChildAt(0).visibility)

        val before = asked().size
        screen.findViewById<android.widget.EditText>(R.id.txtSearch).setText("")
        screen.findViewById<View>(R.id.btnSearch).performClick()
        screen.findViewById<android.widget.EditText>(R.id.txtSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Idling plus 300 ms of real sleep give any background request time to arrive; an
        // unchanged count shows empty text searches neither as typed nor by button or keyboard.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        assertEquals(before, asked().size)
        screen.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(screen.isFinishing)
    }
}
