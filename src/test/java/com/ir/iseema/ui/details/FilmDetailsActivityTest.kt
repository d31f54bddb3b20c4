/*
 * Exercises the content details screen against the test backend, which setUp starts through
 * UserSupport. Each test chooses either a guest or a newly signed-up user, paid or not, before
 * opening a screen. open launches the activity with the contentId and MediaType extras. Unless
 * loaded is false, it then waits until the name is filled and the refresh spinner has stopped.
 * Assertions read views directly, use views to collect repeated row widgets across the view tree,
 * and take the next started intent from Robolectric's shadow. Favourite and history effects are
 * checked by reading them back through the app's DataManager with await.
 */
package com.ir.iseema.ui.details

import android.content.Intent
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.AppTestSupport.await
import com.ir.iseema.AppTestSupport.backend
import com.ir.iseema.AppTestSupport.texts
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.R
import com.ir.iseema.constants.ProgramType
import com.ir.iseema.constants.StatusCode
import com.ir.iseema.data.local.StaticCategories
import com.ir.iseema.data.model.requestes.BookmarkAddRequest
import com.ir.iseema.data.model.responses.FilmDetail.Metadata
import com.ir.iseema.ui.player.PlayerActivity
import com.ir.iseema.zgallery.ZGalleryActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilmDetailsActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() = UserSupport.setUp()

    /**
     * Pass loaded = false for ids that never load, because for them the wait on the name would
     * never be met.
     */
    private fun open(id: String, mediaType: String, loaded: Boolean = true): FilmDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailsActivity::class.java)
                .putExtra("contentId", id).putExtra("MediaType", mediaType)
        val a = Robolectric.buildActivity(FilmDetailsActivity::class.java, intent).setup().get()
        // Waiting for the spinner as well as the name keeps a test from acting while a load is
        // still running.
        if (loaded) waitFor("details of $id") { text(a, R.id.nameText).isNotEmpty() && !a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        return a
    }

    private fun text(a: FilmDetailsActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Collects every view with [id] under v depth-first, in child order, including v itself.
     * Recycled rows reuse their ids, so this returns one entry per bound row; for example, three
     * txtTitle1 views come back for three tracks.
     */
    private fun views(v: View, id: Int): List<View> =
            (if (v.id == id) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it), id) } else emptyList())

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so a second call yields the
     * following intent or null.
     */
    private fun started(a: FilmDetailsActivity): Intent? = shadowOf(a).nextStartedActivity

    @Test
    fun movieShowsItsFieldsAndSimilarTitlesOpenTheirDetails() {
        UserSupport.guest()
        val a = open("1001", "1")
        assertEquals("سفر به ماه", text(a, R.id.titleText))
        assertTrue(text(a, R.id.briefDescriptionText).contains("کارگردان: رضا کریمی"))
        assertEquals(StaticCategories.getCategoriesString("295,933,981"), text(a, R.id.categoriesText))
        assertEquals("7.8", text(a, R.id.rateText))
        assertTrue(text(a, R.id.descriptionText).startsWith("گروهی از دانشمندان"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.trailerLayout).visibility)
        // a guest has no favourite button and gets no error from a favourite check
        assertFalse(a.menu!!.findItem(R.id.film_details_bookmark).isVisible)
        assertFalse(backend.requests().any { it.contains("/favorite/check//") })
        waitFor("similar titles") { views(a.findViewById(R.id.categoryContentList), R.id.imgTitle1).isNotEmpty() }
        val similar = views(a.findViewById(R.id.categoryContentList), R.id.txtTitle1).map { (it as TextView).text.toString() }
        // The similar titles must not include the content that is open.
        assertTrue(similar.containsAll(listOf("شب‌های تهران", "آخرین نبرد")) && "سفر به ماه" !in similar)
        // Three ids are accepted for the opened screen, so the test does not depend on the order
        // of the similar titles.
        views(a.findViewById(R.id.categoryContentList), R.id.imgTitle1)[0].performClick()
        val next = started(a)!!
        assertEquals(FilmDetailsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("contentId") in listOf("1002", "1004", "1006"))
    }

    @Test
    fun musicListsTracksAndSeriesEpisodesWhoseTapPlaysThatEpisode() {
        // A paid user is used here because the series part below has to reach the player.
        UserSupport.logIn(paid = true)
        val music = open("3001", "4")
        assertEquals("9", text(music, R.id.rateText))
        assertTrue(text(music, R.id.briefDescriptionText).contains("حسین دلنواز"))
        // Track titles are compared as a set, so their order is not checked.
        waitFor("tracks") { views(music.findViewById(R.id.listEpisodes), R.id.txtTitle1).size == 3 }
        assertEquals(setOf("ترک 1", "ترک 2", "ترک 3"), views(music.findViewById(R.id.listEpisodes), R.id.txtTitle1).map { (it as TextView).text.toString() }.toSet())

        val series = open("2001", "1")
        waitFor("episodes") { views(series.findViewById(R.id.listEpisodes), R.id.txtTitle1).size == 3 }
        val rows = views(series.findViewById(R.id.listEpisodes), R.id.txtTitle1).map { (it as TextView).text.toString() }
        assertTrue(rows.containsAll(listOf("قسمت 1", "قسمت 2", "قسمت 3")))
        (views(series.findViewById(R.id.listEpisodes), R.id.imgTitle1)[rows.indexOf("قسمت 2")]).performClick()
        waitFor("player") { shadowOf(series).peekNextStartedActivity() != null }
        val play = started(series)!!
        // The player intent carries the tapped episode's own play URL rather than the series URL.
        assertEquals("http://127.0.0.1:8112/hls/vod/2001002.m3u8", play.getStringExtra("PlayUrl"))
        val bookmark = Gson().fromJson(play.getStringExtra("BookmarkRequest"), BookmarkAddRequest::class.java)
        // The bookmark request in the intent names the episode's content id, and index 2 for the
        // second episode.
        assertEquals("2001002", bookmark.episodeContentId)
        assertEquals("2", bookmark.episodeIndex)
    }

    @Test
    fun unknownIdShowsTheErrorAndCloses() {
        val a = open("9999", "1", loaded = false)
        // The error text and the finishing are awaited separately, since the screen shows the
        // error before it closes.
        waitFor("error") { texts(a).any { it.contains("404") } }
        waitFor("close", 3) { a.isFinishing }
    }

    @Test
    fun contentWithoutCategoriesIsShownWithAnEmptyCategoriesLine() {
        val a = open("1002", "1")
        // Calls showFilmDetailsData directly with a movie that has no categories field and empty
        // director and actor. The categories line must then be empty.
        a.showFilmDetailsData(Gson().fromJson("{\"movie\":{\"contentId\":\"1002\",\"name\":\"بی‌دسته\",\"director\":\"\",\"actor\":\"\"}}", Metadata::class.java))
        assertEquals("بی‌دسته", text(a, R.id.titleText))
        assertEquals("", text(a, R.id.categoriesText))
    }

    @Test
    fun pullToRefreshLoadsTheDetailsAgain() {
        val a = open("1002", "1")
        val before = backend.requests().count { it.contains("/Content/1002") }
        val refresh = a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection from mListener and called the way a pull gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Counting the requests before and after means that any further request for /Content/1002
        // passes.
        waitFor("reload") { backend.requests().count { it.contains("/Content/1002") } > before }
    }

    @Test
    fun trailerPlaysTheTrailerAndGalleryShowsTheStills() {
        val a = open("1001", "1")
        a.findViewById<View>(R.id.btnTrailer).performClick()
        assertEquals("http://127.0.0.1:8112/hls/trailer/1001.m3u8", started(a)!!.getStringExtra("PlayUrl"))
        a.findViewById<View>(R.id.btnGallery).performClick()
        val gallery = started(a)!!
        assertEquals(ZGalleryActivity::class.java.name, gallery.component!!.className)
        // The gallery intent lists stills 1 to 3 of content 1001 in order.
        assertEquals((1..3).map { "http://127.0.0.1:6600/img/1001-still$it.png" }, gallery.getStringArrayListExtra("images"))
        // A second screen, for 1002, is opened just to check that its gallery row is gone.
        assertEquals(View.GONE, open("1002", "1").findViewById<View>(R.id.galleryLayout).visibility)
    }

    @Test
    fun favouriteIsShownCheckedAndToggledAndShowsInMyMovies() {
        UserSupport.logIn()
        val a = open("1003", "1")
        val item = a.menu!!.findItem(R.id.film_details_bookmark)
        // The menu item is polled because it becomes visible and enabled only after loading.
        waitFor("favourite button") { item.isVisible && item.isEnabled }
        // the button shows before the check answers: let the answer arrive before toggling
        waitFor("check") { backend.requests().any { it.endsWith("/content/1003") && it.contains("/favorite/check/") } }
        // mark is called only for the settle it runs, which waits until the backend is quiet; its
        // returned count is not used.
        com.ir.iseema.ui.home.BrowseSupport.mark()
        waitFor("checked") { true }
        val fill = ResourcesCompat.getDrawable(a.resources, R.drawable.ic_bookmark_fill, null)!!.constantState
        // Drawables are compared by constantState because getDrawable returns a new object on each
        // call. Before the toggle, the icon must not be the filled bookmark.
        assertTrue(item.icon.constantState != fill)
        a.menu!!.performIdentifierAction(R.id.film_details_bookmark, 0)
        assertFalse(item.isEnabled)   // loading
        waitFor("added") { item.isEnabled }
        assertEquals(fill, item.icon.constantState)
        // Page 0 of the VOD favourites, read back through DataManager, must hold exactly this one
        // title.
        val mine = await(UserSupport.dataManager.loadFavourites(0, ProgramType.VOD)).metadataList!!
        assertEquals(listOf("1003" to "قهرمان کوچک"), mine.map { it.contentId to it.name })

        // A fresh screen must load the checked state from the server, and toggling it there
        // removes the favourite.
        val again = open("1003", "1")
        val item2 = again.menu!!.findItem(R.id.film_details_bookmark)
        waitFor("checked") { item2.isEnabled && item2.icon.constantState == fill }
        again.menu!!.performIdentifierAction(R.id.film_details_bookmark, 0)
        waitFor("removed") { item2.isEnabled && item2.icon.constantState != fill }
        assertTrue(await(UserSupport.dataManager.loadFavourites(0, ProgramType.VOD)).metadataList!!.isEmpty())
    }

    @Test
    fun shareSendsNameDescriptionStartAndLink() {
        val a = open("1002", "1")
        a.menu!!.performIdentifierAction(R.id.film_details_share, 0)
        val chooser = started(a)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("شب‌های تهران", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text is the name, the first 30 characters of the description and the link,
        // joined by space-newline-space.
        assertEquals("شب‌های تهران \n ${"داستان سه دوست که در یک شب زمستانی".take(30)} \n http://www.films.example/1002", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun playIsRefusedToAnUnpaidUserAndOpensThePlayerForAPaidOne() {
        UserSupport.logIn()
        val unpaid = open("1004", "1")
        // The unpaid user taps the main image and must get the authentication refusal with no
        // screen started.
        unpaid.findViewById<View>(R.id.filmDetailsMainImage).performClick()
        waitFor("refusal") { texts(unpaid).contains(StatusCode.BUSINESS_FORM_AUTHENTICATION.message) }
        assertNull(started(unpaid))

        UserSupport.logIn(paid = true)
        val paid = open("1004", "1")
        // For the paid user the other image, filmDetailsImage, is tapped, which checks that it
        // also starts playback.
        paid.findViewById<View>(R.id.filmDetailsImage).performClick()
        waitFor("player") { shadowOf(paid).peekNextStartedActivity() != null }
        val play = started(paid)!!
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://127.0.0.1:8112/hls/vod/1004.m3u8", play.getStringExtra("PlayUrl"))
        assertEquals("1004", play.getStringExtra("contentId"))
        // The FilmDetail extra is the movie serialised as JSON.
        assertEquals("آخرین نبرد", Gson().fromJson(play.getStringExtra("FilmDetail"), com.ir.iseema.data.model.responses.FilmDetail.Movie::class.java).name)
        // Playing records a VOD bookmark for 1004. The test polls for it because the bookmark is
        // saved asynchronously.
        waitFor("history") { await(UserSupport.dataManager.loadBookmarks(0, ProgramType.VOD)).bookMarkList!!.any { it.contentId == "1004" } }
    }

    @Test
    fun authorisationRefusesAGuestAndAnInvalidTokenWithTheMappedMessages() {
        UserSupport.guest()
        val a = open("1005", "1")
        a.findViewById<View>(R.id.filmDetailsMainImage).performClick()
        waitFor("guest refused") { texts(a).contains(StatusCode.BUSINESS_FORM_AUTHENTICATION.message) }
        // Saving a token the backend does not know must produce the invalid-token message instead
        // of the guest one.
        UserSupport.dataManager.saveUserToken("not-a-token")
        val b = open("1005", "1")
        b.findViewById<View>(R.id.filmDetailsMainImage).performClick()
        waitFor("token refused") { texts(b).contains(StatusCode.UserTokenInvalid.message) }
        // This passes only if neither screen started anything, since each started call consumes
        // its own queue.
        assertNull(started(a) ?: started(b))
    }
}
