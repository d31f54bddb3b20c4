/*
 * Covers the forgotten-password screen with the backend running. The cell-number way starts
 * selected, and tapping the email zone unchecks it and expands the email section. With a
 * four-digit number, the button shows the invalid-way toast. A signed-up number gets a newly sent
 * password, and an unknown number shows the not-found text.
 */
package com.ir.iseema.ui.forgottenpasword

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import net.cachapa.expandablelayout.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @Test
    fun cellNumberWaySendsANewPassword() {
        val cell = "09128880803"
        // The password returned at sign-up is kept to prove that a different one is sent later.
        val old = AppTestSupport.signedUpUser(cell)
        val a = Robolectric.buildActivity(ForgottenPasswordActivity::class.java).setup().get()
        assertTrue(a.findViewById<RadioButton>(R.id.cellNumberWayRadio).isChecked)
        a.findViewById<View>(R.id.emailClickZone).performClick()
        assertFalse(a.findViewById<RadioButton>(R.id.cellNumberWayRadio).isChecked)
        assertTrue(a.findViewById<ExpandableLayout>(R.id.emailExpander).isExpanded)

        // This runs while the email way is still selected; a four-digit number only leads to the
        // invalid-way toast.
        a.findViewById<EditText>(R.id.cellNumberInput).setText("0912")
        a.findViewById<View>(R.id.getNewPasswordButton).performClick()
        assertEquals(a.getString(R.string.invalid_forgot_password_way), ShadowToast.getTextOfLatestToast())

        // The test switches back to the cell way before entering the full number.
        a.findViewById<View>(R.id.cellNumberClickZone).performClick()
        a.findViewById<EditText>(R.id.cellNumberInput).setText(cell)
        a.findViewById<View>(R.id.getNewPasswordButton).performClick()
        AppTestSupport.waitFor("sent") { "رمز عبور جدید برای شماره شما پیامک شد" in AppTestSupport.texts(a) }
        // The password the backend sent to this cell must differ from the sign-up password.
        assertNotEquals(old, AppTestSupport.backend.sentPassword(cell))

        // The same screen is reused for a second request, so the not-found text comes after the
        // sent text.
        a.findViewById<EditText>(R.id.cellNumberInput).setText("09128880899")   // no account for this number
        a.findViewById<View>(R.id.getNewPasswordButton).performClick()
        AppTestSupport.waitFor("not found") { "کاربر یافت نشد!" in AppTestSupport.texts(a) }
    }
}
