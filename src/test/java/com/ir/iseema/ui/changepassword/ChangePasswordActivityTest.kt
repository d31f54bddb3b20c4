/*
 * Checks that the change-password screen, built through Robolectric's full lifecycle, shows its
 * title string among its texts and finishes when its back image is tapped.
 */
package com.ir.iseema.ui.changepassword

import android.view.View
import com.ir.iseema.AppTestSupport
import com.ir.iseema.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    @Test
    fun showsItsTitleAndBackCloses() {
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        assertTrue(a.getString(R.string.change_password) in AppTestSupport.texts(a))
        a.findViewById<View>(R.id.backImage).performClick()
        assertTrue(a.isFinishing)
    }
}
