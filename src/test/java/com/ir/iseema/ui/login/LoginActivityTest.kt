/*
 * Exercises the login screen end to end against the test backend. It covers a wrong password, an
 * unknown number, remembered credentials, an account recorded on another device, a password reset
 * sent by SMS, and a fingerprint log-in enabled from the profile. Each test signs up a fresh cell
 * number through AppTestSupport and logs out through the DataManager. It then drives
 * LoginActivity's inputs and waits for a message or for the next started activity. The home helper
 * checks that Home is started with FLAG_ACTIVITY_CLEAR_TOP and builds it, so the profile checks
 * run on real fragments.
 */
package com.ir.iseema.ui.login

import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.ir.iseema.AppTestSupport
import com.ir.iseema.AppTestSupport.texts
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.userprofile.UserProfileFragment
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private val app get() = RuntimeEnvironment.getApplication()
    private val dataManager get() = ISeemaApplication.get(app).component.dataManager()

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun logIn(screen: LoginActivity, number: String, password: String) {
        screen.findViewById<EditText>(R.id.cellNumberInput).setText(number)
        screen.findViewById<EditText>(R.id.passwordInput).setText(password)
        screen.findViewById<View>(R.id.loginButton).performClick()
    }

    /** Waits for the screen to open Home and opens it. */
    private fun home(screen: LoginActivity): HomeActivity {
        waitFor("home") { shadowOf(screen).peekNextStartedActivity() != null }
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // The mask keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private fun yes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun logInChecksThePasswordRemembersTheUserAndOpensTheProfileTab() {
        val guestHome = AppTestSupport.startHome()
        val cell = AppTestSupport.freshCell()
        val password = AppTestSupport.signedUpUser(cell)
        dataManager.logOut()
        guestHome.supportFragmentManager.fragments.filterIsInstance<GuestProfileFragment>().single()
                .view!!.findViewById<View>(R.id.btnLogin).performClick()
        val intent = shadowOf(guestHome).nextStartedActivity
        val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        // The number is given as +98 with the leading 0 dropped, and the wrong-password reply
        // shows it still reaches the same account.
        logIn(screen, "+98" + cell.substring(1), "000000")
        waitFor("wrong password") { "کلمه عبور اشتباه است" in texts(screen) }
        // A second fresh number has no account, so even the right password gets the unknown-user
        // message.
        logIn(screen, AppTestSupport.freshCell(), password)
        waitFor("unknown user") { "کاربر یافت نشد!" in texts(screen) }
        // Remember is ticked only before the successful attempt. A newly opened screen then shows
        // the number in its 09 form, together with the password.
        screen.findViewById<CheckBox>(R.id.chkRememberPass).isChecked = true
        logIn(screen, "+98" + cell.substring(1), password)
        waitFor("success") { "ورود با موفقیت انجام شد" in texts(screen) }
        val home = home(screen)
        assertTrue(home.supportFragmentManager.fragments.any { it is UserProfileFragment })
        assertEquals(cell, dataManager.userName)

        val again = open()
        assertEquals(cell, again.findViewById<EditText>(R.id.cellNumberInput).text.toString())
        assertEquals(password, again.findViewById<EditText>(R.id.passwordInput).text.toString())
        assertTrue(again.findViewById<CheckBox>(R.id.chkRememberPass).isChecked)
    }

    @Test
    fun anAccountActiveOnAnotherDeviceGetsTheDialogAndAForcedLogIn() {
        AppTestSupport.startHome()
        val cell = AppTestSupport.freshCell()
        val thisDevice = DataManager.DeviceId
        // DeviceId is changed only while signing up. That leaves the account recorded on another
        // device, so the later log-in from this device gets the dialog.
        DataManager.DeviceId = "another-phone"
        val password = AppTestSupport.signedUpUser(cell)
        DataManager.DeviceId = thisDevice
        dataManager.logOut()
        val screen = open()
        logIn(screen, cell, password)
        waitFor("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        yes()
        home(screen)
        assertTrue(dataManager.isLogin())
    }

    @Test
    fun forgotPasswordSendsANewOneThatLogsIn() {
        AppTestSupport.startHome()
        val cell = AppTestSupport.freshCell()
        val old = AppTestSupport.signedUpUser(cell)
        dataManager.logOut()
        val screen = open()
        screen.findViewById<EditText>(R.id.cellNumberInput).setText(cell)
        screen.findViewById<View>(R.id.forgotPasswordLabel).performClick()
        // Confirms the reset dialog before the new password is sent.
        yes()
        waitFor("sent") { "رمز عبور جدید برای شماره شما پیامک شد" in texts(screen) }
        // The backend returns the password it sent. It must differ from the sign-up password and
        // must be accepted for log-in.
        val sent = AppTestSupport.backend.sentPassword(cell)
        assertNotEquals(old, sent)
        logIn(screen, cell, sent)
        home(screen)
    }

    @Test
    fun fingerprintSettingInTheProfileThenFingerprintLogIn() {
        // The fingerprint service's shadow reports hardware and one enrolled finger, so the
        // profile shows the fingerprint option.
        val reader = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        reader.setIsHardwareDetected(true)
        reader.setDefaultFingerprints(1)
        AppTestSupport.startHome()
        val cell = AppTestSupport.freshCell()
        val password = AppTestSupport.signedUpUser(cell)
        dataManager.logOut()
        val first = open()
        logIn(first, cell, password)
        val profile = home(first).supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single().view!!
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.fingerPrintLayout).visibility)
        profile.findViewById<View>(R.id.txtLoginByFinger).performClick()
        assertTrue(profile.findViewById<CheckBox>(R.id.chkLoginByFinger).isChecked)
        assertTrue(dataManager.isFingerPrintLoginEnabled())
        dataManager.logOut()

        Robolectric.buildActivity(LoginActivity::class.java).setup().pause().stop().destroy()   // left while it reads
        assertThrows(IllegalStateException::class.java) { reader.authenticationSucceeds() }   // no reading is left
        val screen = open()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fingerPrintLayout).visibility)
        // On a freshly opened screen, a success from the reader logs in the user who enabled
        // fingerprint log-in and opens Home.
        reader.authenticationSucceeds()
        home(screen)
        assertEquals(cell, dataManager.userName)
    }
}
