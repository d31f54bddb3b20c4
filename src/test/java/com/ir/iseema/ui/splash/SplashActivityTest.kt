package com.ir.iseema.ui.splash

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ISeemaApplication)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
    }

    @Test
    fun startGoesThroughToHome() {
        val splash = launch()
        assertEquals("نسخه 1.0", splash.findViewById<TextView>(R.id.txtVersion).text.toString())
        AppTestSupport.waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failureShowsRetryAndRetryStartsAgain() {
        UrlRouter.aaa1Ip = "http://127.0.0.2"  // nothing listens there: device registration fails
        val splash = launch()
        val retry = splash.findViewById<android.view.View>(R.id.retryLayout)
        AppTestSupport.waitFor("retry") { retry.scaleX > 0.99f }
        UrlRouter.aaa1Ip = AppTestSupport.LOCAL
        splash.findViewById<android.view.View>(R.id.btnRetry).performClick()
        AppTestSupport.waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
