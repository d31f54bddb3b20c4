/*
 * Robolectric tests of the About screen against the in-process backend. One test reaches About
 * from Home and checks that the three link buttons send view intents with the expected URLs, that
 * the image is fetched from the backend, and that up finishes the screen. The other checks how
 * BaseActivity's showError renders messages. setUp points the app at the backend before each test,
 * and settleBackend drains pending answers after it.
 */
package com.ir.iseema.ui.about

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTypeface

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @Test
    fun opensFromHomeLinksOpenTheBrowserImageLoadsUpCloses() {
        val home = AppTestSupport.startHome()
        home.findViewById<View>(R.id.btnInfo).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, opened.component!!.className)
        // Requests are counted before About starts, so the image check below looks only at the
        // requests this screen made.
        val seen = AppTestSupport.backend.requests().size
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened).setup().get()

        for ((button, url) in listOf(R.id.btnInstagram to "https://www.instagram.com/sample_channel/",
                R.id.btnLinkedin to "https://www.linkedin.com/company/sample-media/", R.id.btnSoroosh to "https://sapp.ir/sample_channel")) {
            about.findViewById<View>(button).performClick()
            val browser = shadowOf(about).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(url, browser.dataString)
        }
        val image = about.findViewById<ImageView>(R.id.imgIsps)
        // The image arrives from the backend off the main thread, so the main looper runs until
        // the drawable becomes a bitmap.
        AppTestSupport.waitFor("ISPS image") { image.drawable is BitmapDrawable }
        assertTrue("GET /static/img/app_isps.jpg" in AppTestSupport.backend.requests().drop(seen))

        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }

    /** BaseActivity's messages: a snackbar in the app font; any text naming "500" reads as the server error. */
    @Test
    fun messagesShowInTheAppFontAndA500ReadsAsServerError() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        fun shown(message: String): TextView {
            about.showError(message)
            // Idling the main looper lets the snackbar appear before its text view is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            return about.findViewById(android.support.design.R.id.snackbar_text)
        }
        val error = shown("HTTP 500 Internal Server Error")
        assertEquals(about.getString(R.string.server_error), error.text.toString())
        assertEquals("fonts/DejaVuSans.ttf", (Shadow.extract(error.typeface) as ShadowTypeface).fontDescription.familyName)
        // A message without "500" passes through unchanged, including non-Latin text.
        shown("کاربر یافت نشد!")
        assertTrue("کاربر یافت نشد!" in AppTestSupport.texts(about))
    }
}
