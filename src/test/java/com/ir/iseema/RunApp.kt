package com.ir.iseema

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import com.ir.iseema.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host: the launcher activity under Robolectric, pointed at the stand-in backend that is already
 * running (README: "Run the app"), through the start to Home. Prints what each screen shows and saves PNGs under
 * target/screens/. Its name keeps it out of `mvn test`; run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    /** AppTestSupport.texts, leaving out views scaled to nothing (the splash's retry layout until an error). */
    private fun shown(view: View): List<String> = when {
        view.scaleX == 0f || view.scaleY == 0f -> emptyList()
        view is ViewGroup && view.visibility == View.VISIBLE -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> AppTestSupport.texts(view)
    }

    private fun show(name: String, screen: AppCompatActivity) {
        println("[app] $name: " + shown(screen.window.decorView).joinToString(" | "))
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[app] $name: picture in ${file.path}")
    }

    @Test
    fun run() {
        AppTestSupport.pointAtThisMachine()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().visible().get()
        show("splash", splash)
        AppTestSupport.waitFor("the start to reach the next screen", 30) { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        println("[app] the start opened ${next.component!!.shortClassName}")
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next)
                .setup().visible().get()
        val settled = System.currentTimeMillis() + 3000   // lets Home's own calls answer and its lists fill
        AppTestSupport.waitFor("home to settle", 10) { System.currentTimeMillis() > settled }
        show("home", home)
    }
}
