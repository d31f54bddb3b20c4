/*
 * Tests sign-up the way a guest reaches it, from the register button of the guest profile fragment
 * on the home screen. Numbers are typed into the cell field and sent with the submit button. A
 * valid number raises a terms dialog whose positive button confirms the sign-up. The backend's
 * record of the password it sent to a number shows whether an account was opened. A malformed
 * number must be refused at the field, and an already registered one must get the mobile error
 * message.
 */
package com.ir.iseema.ui.signup

import android.app.AlertDialog
import android.widget.EditText
import com.ir.iseema.AppTestSupport
import com.ir.iseema.AppTestSupport.texts
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.R
import com.ir.iseema.ui.login.LoginActivity
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    /** The guest's account tab opens sign-up; returns the sign-up screen. */
    private fun openSignUp(): SignUpActivity {
        val home = AppTestSupport.startHome()
        // single() fails the test unless exactly one guest profile fragment is attached.
        val guest = home.supportFragmentManager.fragments.filterIsInstance<GuestProfileFragment>().single()
        guest.view!!.findViewById<android.view.View>(R.id.btnRegister).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
    }

    private fun submit(screen: SignUpActivity, number: String) {
        screen.findViewById<EditText>(R.id.cellNumberInput).setText(number)
        screen.findViewById<android.view.View>(R.id.submit).performClick()
    }

    @Test
    fun signUpOpensTheAccountAndGoesToLogInWithTheNumber() {
        val cell = AppTestSupport.freshCell()
        val screen = openSignUp()
        // The number is given in +98 form ("0912..." becomes "+98912..."), yet the backend lookup
        // and the log-in extra are checked against the leading-0 form.
        submit(screen, "+98" + cell.substring(1))
        val terms = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(screen.getString(R.string.terms_title), shadowOf(terms).title.toString())
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("success") { screen.getString(R.string.register_success) in texts(screen) }
        // The backend must have sent a six-character password to the number.
        assertEquals(6, AppTestSupport.backend.sentPassword(cell).length)
        // Given a longer wait than the default, for the move to the log-in screen after the
        // success message.
        waitFor("log-in screen", 5) { shadowOf(screen).peekNextStartedActivity() != null }
        val login = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(cell, login.getStringExtra("PhoneNumber"))
        // The log-in screen, built from that intent, must prefill the cell field with the number.
        assertEquals(cell, Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
                .findViewById<EditText>(R.id.cellNumberInput).text.toString())
    }

    @Test
    fun badNumberIsRefusedAndATakenNumberGetsTheGatewayMessage() {
        val screen = openSignUp()
        submit(screen, "0912123")
        // The short number is refused on the field itself, with no terms dialog at all.
        assertEquals(screen.getString(R.string.invalid_cell_number), screen.findViewById<EditText>(R.id.cellNumberInput).error)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val cell = AppTestSupport.freshCell()
        AppTestSupport.signedUpUser(cell)
        submit(screen, cell)
        // A taken number still passes the field check and reaches the terms dialog; the
        // sentPassword check only confirms the account from signedUpUser exists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("taken") { screen.getString(R.string.mobile_error) in texts(screen) }
        assertNotNull(AppTestSupport.backend.sentPassword(cell))
    }
}
