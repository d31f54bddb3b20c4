/*
 * Walks a newly signed-up user from the profile tab to buying a membership. Purchase is refused
 * until the profile is filled in and saved. After that the package list opens and is laid out, and
 * a tap sends ACTION_VIEW to the payment page for a new unpaid invoice. Last, the gateway address
 * in UrlRouter is pointed at an unreachable host, once before an order and once while it is on its
 * way, to check the loading flag and the error message. The finally block restores the local
 * address.
 */
package com.ir.iseema.ui.membership

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ir.iseema.AppTestSupport
import com.ir.iseema.AppTestSupport.await
import com.ir.iseema.AppTestSupport.texts
import com.ir.iseema.AppTestSupport.waitFor
import com.ir.iseema.ISeemaApplication
import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.UrlRouter
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.userprofile.UserProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MembershipActivityTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private val dataManager get() = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
    }

    @Test
    fun aCompleteProfileListsPackagesCheapestFirstAndATapOpensAnUnpaidInvoicePage() {
        AppTestSupport.startHome()
        AppTestSupport.signedUpUser(AppTestSupport.freshCell())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single().view!!
        // remDaysText filling in shows that the profile has loaded.
        waitFor("profile") { profile.findViewById<TextView>(R.id.remDaysText).text.isNotEmpty() }

        // the sign-up placeholders do not make a complete profile
        profile.findViewById<View>(R.id.buyMembershipCreditButton).performClick()
        // The refusal shows the need-fill-profile text and starts no activity.
        waitFor("refused") { home.getString(R.string.need_fill_profile) in texts(home) }
        assertNull(shadowOf(home).peekNextStartedActivity())
        mapOf(R.id.firstNameInput to "علی", R.id.lastNameInput to "رضایی", R.id.txtState to "تهران", R.id.txtCity to "تهران",
                R.id.userEmailInput to "ali@example.com", R.id.userNationalCodeInput to "1234567891")
                .forEach { (id, text) -> profile.findViewById<EditText>(id).setText(text) }
        profile.findViewById<View>(R.id.btnUpdateProfileInfo).performClick()
        waitFor("saved") { home.getString(R.string.profile_save_success) in texts(home) }
        profile.findViewById<View>(R.id.buyMembershipCreditButton).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(MembershipActivity::class.java.name, intent.component!!.className)
        assertEquals(DataManager.UserId, intent.getStringExtra("UserId"))
        assertTrue(!DataManager.UserId.isNullOrEmpty())

        val screen = Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.membershipRecycler)
        waitFor("packages") { list.adapter!!.itemCount > 0 }
        // The list is measured and laid out by hand at 1000 by 3000, so the RecyclerView creates
        // child views for the packages to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("اشتراک یک ماهه", "اشتراک سه ماهه", "اشتراک شش ماهه"), rows.map { it.findViewById<TextView>(R.id.durationText).text.toString() })
        // The price is shown with comma grouping.
        assertEquals("150,000", rows[0].findViewById<TextView>(R.id.priceText).text.toString())

        rows[0].findViewById<View>(R.id.button).performClick()
        waitFor("payment page") { shadowOf(screen).peekNextStartedActivity() != null }
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val page = browser.data!!
        // Exactly one invoice exists, the one the tap created. It stays Unpaid, and no service is
        // active yet.
        val invoice = await(dataManager.getInvoices()).invoices!!.invoice!!.single()!!
        assertEquals(listOf(DataManager.ClientId, invoice.id, dataManager.samphonyToken, "apiadmin"),
                listOf("user_id", "id", "token", "user_username").map { page.getQueryParameter(it) })
        // phonenumber is checked only as 32 lowercase hex characters, not for what it holds.
        assertTrue(page.toString(), page.getQueryParameter("phonenumber")!!.matches(Regex("[0-9a-f]{32}")))
        assertEquals("Unpaid", invoice.status)
        assertEquals(0, await(dataManager.loadActiveService()).size)

        // the gateway out of reach: a failed order ends the loading and says why, and so does an order whose hashes fail
        val loading = BaseActivity::class.java.getDeclaredField("isLoading").apply { isAccessible = true }
        // An on-screen text naming the unreachable host shows that the failure reached the user.
        val refused = { texts(screen).any { it.contains("127.0.0.2") } }
        try {
            UrlRouter.samphonyIp = "http://127.0.0.2"
            rows[0].findViewById<View>(R.id.button).performClick()
            waitFor("order refused", 5, refused)
            assertEquals(false, loading.get(screen))
            // The first message must be gone before the second attempt, so the next wait sees a
            // new message.
            waitFor("message gone", 5) { !refused() }
            UrlRouter.samphonyIp = AppTestSupport.LOCAL
            rows[0].findViewById<View>(R.id.button).performClick()
            UrlRouter.samphonyIp = "http://127.0.0.2"   // the order is on its way, its hashes are not yet
            waitFor("hashes refused", 5, refused)
            assertNull(shadowOf(screen).peekNextStartedActivity())
        } finally {
            UrlRouter.samphonyIp = AppTestSupport.LOCAL
        }
    }
}
