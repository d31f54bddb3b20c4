/*
 * A Robolectric test of the one-time code screen, run with the backend started. The screen is
 * opened for an existing user after a log-out. An empty code, a resend, the old code and the new
 * code are then tried in turn, and each step waits for the message the screen shows.
 */
package com.ir.iseema.ui.verification

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @Test
    fun checksTheCodeResendsItAndLogsInWithTheNewOne() {
        val cell = "09128880801"
        AppTestSupport.signedUpUser(cell)
        val dm = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()
        // Logging out first means isLogin below can only be true because verification logged the
        // user in.
        dm.logOut()
        // The cell number travels in an extra whose key is the activity's name.
        val intent = Intent(RuntimeEnvironment.getApplication(), VerificationActivity::class.java).putExtra("VerificationActivity", cell)
        val controller = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup()
        val a = controller.get()
        val otp = a.findViewById<EditText>(R.id.otpInput)
        // Types a code (null clears the field), taps verify and waits until the given message
        // appears anywhere on the screen.
        fun verifyWith(code: String?, shown: String) {
            otp.setText(code)
            a.findViewById<View>(R.id.verifyButton).performClick()
            AppTestSupport.waitFor(shown) { shown in AppTestSupport.texts(a) }
        }
        assertEquals(cell, a.findViewById<EditText>(R.id.cellNumberInput).text.toString())
        // 5000 s is 83 min 20 s, so the label's minutes read 83 before the first tick.
        assertTrue(a.findViewById<TextView>(R.id.timerLabel).text.startsWith("83:"))   // 5000 s, counting down

        a.findViewById<View>(R.id.verifyButton).performClick()
        assertEquals(a.getString(R.string.invalid_otp), otp.error.toString())

        val old = AppTestSupport.backend.sentPassword(cell)
        a.findViewById<View>(R.id.resendButton).performClick()
        AppTestSupport.waitFor("resent") { "کد جدید برای شماره شما پیامک شد" in AppTestSupport.texts(a) }
        val code = AppTestSupport.backend.sentPassword(cell)
        assertNotEquals(old, code)
        // The resend replaced the password, so the old code is now refused with the server's
        // wrong-password message and only the new one logs in.
        verifyWith(old, "کلمه عبور اشتباه است")
        verifyWith(code, "کد تایید شد")
        assertTrue(dm.isLogin())
        assertEquals(cell, dm.userName)

        a.findViewById<View>(R.id.editCellButton).performClick()
        assertTrue(a.isFinishing)
        controller.destroy()   // stops the countdown
    }
}
