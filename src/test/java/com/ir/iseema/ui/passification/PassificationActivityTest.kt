/*
 * Checks the password-setting screen under Robolectric against the local test backend. A signed-up
 * number reaches the activity through the intent extra named after the activity, and must appear
 * in the number label. An empty submit must set the password field's error, while a real password
 * must show the success text. The new password is then proved by logging in with it through the
 * app's data manager.
 */
package com.ir.iseema.ui.passification

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassificationActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @Test
    fun setsThePasswordOfTheLoggedInNumber() {
        val cell = "09128880802"
        AppTestSupport.signedUpUser(cell)
        val intent = Intent(RuntimeEnvironment.getApplication(), PassificationActivity::class.java).putExtra("PassificationActivity", cell)
        val a = Robolectric.buildActivity(PassificationActivity::class.java, intent).setup().get()
        val password = a.findViewById<EditText>(R.id.passwordInput)
        assertEquals(cell, a.findViewById<TextView>(R.id.cellNumberLabel).text.toString())

        // Clicked before any text is entered, so the error comes from the empty password field.
        a.findViewById<View>(R.id.registerButton).performClick()
        assertEquals(a.getString(R.string.invalid_pass), password.error.toString())

        password.setText("my-own-77")
        a.findViewById<View>(R.id.registerButton).performClick()
        val done = a.getString(R.string.change_password_success)
        AppTestSupport.waitFor("password set") { done in AppTestSupport.texts(a) }
        val dm = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()
        // The login is awaited in place; result code "0" counts as success and shows the backend
        // stored the new password.
        assertEquals("0", AppTestSupport.await(dm.login(cell, "my-own-77", true, false)).resultCode)
    }
}
