/*
 * Launches the splash screen as the system launcher would, after checking that the manifest
 * resolves exactly one launcher activity and that it is SplashActivity. The backend's advertised
 * version is set with setAppVersion and reset to (1, 0) after each test, so update dialogs only
 * appear where a test asks for them. Tests cover the start-up requests that lead to home, forced
 * and optional update dialogs, and the retry path when the device registration host is
 * unreachable.
 */
package com.ir.iseema.ui.splash

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @After
    fun tearDown() = AppTestSupport.backend.setAppVersion(1, 0)

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The test application must be the app's own class, since the launcher query below uses
        // its package.
        assertTrue(app is ISeemaApplication)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    @Test
    fun startGoesThroughToHome() {
        val seen = AppTestSupport.backend.requests().size
        val splash = launch()
        // The version label must read the expected text for version 1.0.
        assertEquals("نسخه 1.0", splash.findViewById<TextView>(R.id.txtVersion).text.toString())
        AppTestSupport.waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // Only the requests made by this launch are checked, and only for membership, not order.
        val calls = AppTestSupport.backend.requests().drop(seen)
        for (call in listOf("GET /appversion", "POST /aaa/services/rest/V2/AAA/Device/Register", "GET /aaa/services/rest/V2/AAA/UserInfo",
                "POST /aaa/services/rest/V2/AAA/User/Login", "POST /loginsamfony/", "POST /oss/rest/crm/accountManagement/getAccountInfo"))
            assertTrue("$call in $calls", call in calls)
    }

    /** Waits for the update dialog of a new start and checks its message. */
    private fun updateDialog(splash: SplashActivity, message: Int): AlertDialog {
        AppTestSupport.waitFor("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(splash.getString(message), shadowOf(dialog).message.toString())
        return dialog
    }

    @Test
    fun forcedUpdateOnlyLeavesTheAppOptionalUpdateGoesOn() {
        AppTestSupport.backend.setAppVersion(2, 2)   // the app is version 1: older than both
        val seen = AppTestSupport.backend.requests().size
        val forced = launch()
        val dialog = updateDialog(forced, R.string.new_version_message_force)
        assertFalse(shadowOf(dialog).isCancelable)
        // Declining the forced update closes the app. Idling first lets the click's work run,
        // after which the splash is finishing, has started nothing and has sent no device
        // registration.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(forced.isFinishing)
        assertNull(shadowOf(forced).nextStartedActivity)
        assertFalse(AppTestSupport.backend.requests().drop(seen).any { it.contains("Device/Register") })

        AppTestSupport.backend.setAppVersion(2, 1)   // newer, but version 1 is still supported
        val optional = launch()
        val offer = updateDialog(optional, R.string.new_version_message)
        // The optional dialog can be cancelled, and declining it carries on to home.
        assertTrue(shadowOf(offer).isCancelable)
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppTestSupport.waitFor("home") { shadowOf(optional).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(optional).nextStartedActivity.component!!.className)
    }

    @Test
    fun failureShowsRetryAndRetryStartsAgain() {
        UrlRouter.aaa1Ip = "http://127.0.0.2"  // nothing listens there: device registration fails
        val splash = launch()
        val retry = splash.findViewById<android.view.View>(R.id.retryLayout)
        // The retry layout is shown by scaling in, and 0.99 allows for the float at the end of the
        // animation.
        AppTestSupport.waitFor("retry") { retry.scaleX > 0.99f }
        // The reachable host is restored before the retry so the second attempt succeeds, and
        // later tests get a working address.
        UrlRouter.aaa1Ip = AppTestSupport.LOCAL
        splash.findViewById<android.view.View>(R.id.btnRetry).performClick()
        AppTestSupport.waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
