package com.ir.iseema

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.UrlRouter
import io.reactivex.Flowable
import org.junit.Assert.fail
import java.time.Duration
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Points the app's host settings at this machine and runs the stand-in backend in-process. */
object AppTestSupport {
    const val LOCAL = "http://127.0.0.1"

    val backend: BackendServer by lazy { BackendServer.start() }

    fun pointAtThisMachine() {
        UrlRouter.aaa1Ip = LOCAL; UrlRouter.epgIp = LOCAL; UrlRouter.favIp = LOCAL; UrlRouter.rrIp = LOCAL
        UrlRouter.crmIp = LOCAL; UrlRouter.localHostIp = LOCAL; UrlRouter.crmAccountIp = LOCAL
        UrlRouter.samphonyIp = LOCAL; UrlRouter.vendorIp = "$LOCAL:${BackendServer.PORT_AAA_EPG_FAV}"
        UrlRouter.bankIp = "$LOCAL:${BackendServer.PORT_BASE}"; UrlRouter.baseUrl = "$LOCAL:${BackendServer.PORT_BASE}/"
    }

    /** Starts the backend (once) with every host setting pointing at it, on a device that has an ANDROID_ID. */
    fun startBackend(): BackendServer {
        pointAtThisMachine()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        return backend
    }

    /** Runs the main looper until [done] holds, while the app's io threads talk to the backend. */
    fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Runs what the backend's answers posted until that sends it nothing for 300 ms, so that no answer of one test
     * lands in the next. Returns the request count.
     */
    fun settle(): Int {
        var seen = -1
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))   // answers may send the next request
            Thread.sleep(300)
            val now = backend.requests().size
            if (now == seen) return now
            seen = now
        }
        return seen
    }

    /** Every shown text of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The colour a view's text stands on: the nearest background colour of the view or its parents. */
    fun backing(view: View): Int? = (view.background as? ColorDrawable)?.color ?: (view.parent as? View)?.let(::backing)

    fun color(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

    /** Launches the app at its launcher activity and returns the Home screen that the start opens. */
    fun startHome(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        waitFor("home") { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** A cell number (09xxxxxxxxx) that no account of this backend has yet. */
    fun freshCell(): String {
        while (true) {
            val cell = "0935" + (1000000 + java.util.Random().nextInt(9000000))
            if (backend.sentPassword(cell) == null) return cell
        }
    }

    /** The first item of a DataManager stream, running the main looper until it arrives. */
    fun <T> await(stream: Flowable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        stream.subscribe({ value = it }, { error = it })
        waitFor("reply") { value != null || error != null }
        error?.let { throw it }
        return value!!
    }

    /**
     * A signed-up, logged-in user: signs [cell] (09xxxxxxxxx, new to this backend) up and logs it in through the app's
     * own DataManager calls, as SignUpPresenter and LoginPresenter make them. Returns the password the stand-in "sent".
     */
    fun signedUpUser(cell: String): String {
        val dm = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()
        if (dm.samphonyToken.isEmpty()) dm.setSamphonyToken(await(dm.loginSamphony()).headers().get("token"))
        val client = await(dm.addClient(cell, "123456"))
        check(client.isSuccessful) { "addClient: ${client.message}" }
        check(await(dm.iseemaOpenAccount(cell, "123456", client.clientid)).isSuccessful)
        val password = backend.sentPassword(cell)
        val login = await(dm.login(cell, password, true, false))
        check(login.resultCode == "0") { "login: ${login.description}" }
        dm.saveUserLogin(cell, login.userToken, login.group)
        DataManager.ClientId = await(dm.getClientId()).accountId
        return password
    }
}
