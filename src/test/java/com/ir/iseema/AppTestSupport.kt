package com.ir.iseema

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.ir.iseema.data.remote.UrlRouter
import org.junit.Assert.fail
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Points the app's host settings at this machine and runs the stand-in backend in-process. */
object AppTestSupport {
    const val LOCAL = "http://127.0.0.1"

    val backend: BackendServer by lazy { BackendServer.start() }

    fun pointAtThisMachine() {
        UrlRouter.aaa1Ip = LOCAL; UrlRouter.epgIp = LOCAL; UrlRouter.favIp = LOCAL; UrlRouter.rrIp = LOCAL
        UrlRouter.crmIp = LOCAL; UrlRouter.localHostIp = LOCAL; UrlRouter.crmAccountIp = LOCAL
        UrlRouter.samphonyIp = LOCAL; UrlRouter.vendorIp = "$LOCAL:6600"
        UrlRouter.bankIp = "$LOCAL:${BackendServer.PORT_BASE}"; UrlRouter.baseUrl = "$LOCAL:${BackendServer.PORT_BASE}/"
    }

    /** Starts the backend (once) with every host setting pointing at it. */
    fun startBackend(): BackendServer {
        pointAtThisMachine()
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

    /** Every shown text of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
