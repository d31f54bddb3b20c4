package com.ir.iseema.ui.home

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/** Shared by the browsing tests: the app's start as a guest, the backend's request log, list rows. */
object BrowseSupport {

    /** Runs the app's own start (SplashActivity: device, guest log-in, gateway) and returns the intent it opens Home with. */
    fun startAsGuest(): Intent {
        AppTestSupport.startBackend()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppTestSupport.waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    /** Taps tab [i] of Home's bottom bar. */
    fun tab(home: HomeActivity, i: Int) = home.findViewById<AHBottomNavigation>(R.id.bottomNavigation).getViewAtPosition(i).performClick()

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java, startAsGuest()).setup().get()

    fun <T : Activity> launch(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    fun dataManager() = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()

    /** Requests the stand-in received from now on whose "METHOD path" starts with [prefix], query decoded. */
    fun requestsSince(mark: Int, prefix: String): List<String> =
            AppTestSupport.backend.requests().drop(mark).map { URLDecoder.decode(it, "UTF-8") }.filter { it.startsWith(prefix) }

    /** The request count once the backend has been quiet, so calls still in flight from before are not counted. */
    fun mark() = AppTestSupport.settle()

    fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun awaitNext(activity: Activity): Intent {
        AppTestSupport.waitFor("next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }
}
