/*
 * Robolectric tests of the account tab of the home screen. Before each test, AppTestSupport's
 * backend is started and a new user is signed up on the cell number freshCell gives. Each test
 * first sets server state through the app's data manager or the backend. It then calls profile(),
 * which builds HomeActivity and waits until the remaining-days label has text before it returns
 * the fragment's view. Several tests also read the server back after the screen acts, so they
 * check both what is shown and what was saved.
 */
package com.ir.iseema.ui.userprofile

import android.content.Intent
import android.os.Looper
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
import com.ir.iseema.data.model.responses.GhasedakResponses.invoice.GetInvoiceResponse
import com.google.gson.Gson
import net.cachapa.expandablelayout.ExpandableLayout
import java.time.Duration
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.userprofile.guest.GuestProfileFragment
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserProfileFragmentTest {

    @After
    fun settleBackend() { AppTestSupport.settle() }

    private val dataManager get() = ISeemaApplication.get(RuntimeEnvironment.getApplication()).component.dataManager()
    private lateinit var home: HomeActivity
    private lateinit var cell: String

    @Before
    fun setUp() {
        AppTestSupport.startBackend()
        AppTestSupport.startHome()
        cell = AppTestSupport.freshCell()
        AppTestSupport.signedUpUser(cell)
    }

    /** Home as log-in opens it, on the account tab; waits for the profile to load. */
    private fun profile(): View {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // single() throws unless exactly one UserProfileFragment is attached, so this also checks
        // that a signed-up user lands on the account tab; view!! fails if the fragment has no view
        // yet.
        val view = home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single().view!!
        // The tests take a non-empty label as the sign that the profile has loaded; both a package
        // name and no_active_package count.
        waitFor("profile") { view.findViewById<TextView>(R.id.remDaysText).text.isNotEmpty() }
        return view
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.error(id: Int) = findViewById<EditText>(id).error?.toString()

    @Test
    fun detailsLoadWithPlaceholdersHiddenAndNoActivePackage() {
        await(dataManager.addOrder("1", ""))   // an unpaid invoice is not a transaction
        val view = profile()
        assertEquals(cell, view.text(R.id.userCellInput))
        assertEquals("", view.text(R.id.firstNameInput))
        assertEquals(home.getString(R.string.no_active_package), view.text(R.id.remDaysText))
        assertTrue(view.findViewById<View>(R.id.transListArrow).visibility != View.VISIBLE)
        // no transactions: the section and its arrow stay shut
        view.click(R.id.transListClickZone)
        // Idling the main looper for one second lets any expand animation the click started run to
        // its end, so an expansion or an arrow turn would show in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(false, 0f), listOf(view.findViewById<ExpandableLayout>(R.id.transListExpander).isExpanded, view.findViewById<View>(R.id.transListArrow).rotation))
        // an invoice without items shows without a type
        home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
                .showInvoiceDetailsDialog(Gson().fromJson("{\"invoiceid\":\"7\",\"total\":\"150000\",\"items\":{\"item\":[]}}", GetInvoiceResponse::class.java))
        // showInvoiceDetailsDialog is called on the fragment with a parsed response, so no request
        // is involved; ShadowDialog's latest dialog is the one it just opened.
        assertEquals(listOf("7", ""), listOf(R.id.txtNumber, R.id.txtType).map { ShadowDialog.getLatestDialog().findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun paidInvoicesAreListedAndATapShowsTheInvoice() {
        val invoice = await(dataManager.addOrder("1", "")).invoiceid.toString()
        // markPaid turns the invoices this user has so far into paid ones, so this invoice counts
        // as a transaction and the service list gets an active service named after its product.
        AppTestSupport.backend.markPaid(cell)
        val view = profile()
        assertEquals("اشتراک یک ماهه", view.text(R.id.remDaysText))
        waitFor("transactions") { view.findViewById<View>(R.id.transListArrow).visibility == View.VISIBLE }
        view.click(R.id.transListClickZone)
        val list = view.findViewById<RecyclerView>(R.id.transListRecycler)
        // RecyclerView creates its row views during layout, so the list is measured and laid out
        // by hand at 1000 by 2000 pixels before its children are read; child 0 is the header row
        // and child 1 the paid invoice.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(1)
        // the amber header and the white rows stand on the list's dark background
        val header = list.getChildAt(0).findViewById<TextView>(R.id.type)
        assertEquals(listOf(R.color.title_color_dark, R.color.title_color, R.color.white).map(AppTestSupport::color),
                listOf(AppTestSupport.backing(header), header.currentTextColor, row.findViewById<TextView>(R.id.type).currentTextColor))
        assertEquals(invoice, row.text(R.id.type))
        // Dates are in the Persian calendar, so the year starts with 14; the row's date text is
        // the failure message.
        assertTrue(row.text(R.id.date), row.text(R.id.date).matches(Regex("14\\d\\d/\\d\\d/\\d\\d")))
        // String.format uses the default locale, which is the one the row is expected to use:
        // 150000 becomes 150,000 under an English locale, with grouping and no decimals.
        assertEquals(String.format("%,.0f", 150000f), row.text(R.id.price))
        row.click(R.id.txtDetails)
        waitFor("invoice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(invoice, dialog.findViewById<TextView>(R.id.txtNumber).text.toString())
        assertEquals("اشتراک یک ماهه", dialog.findViewById<TextView>(R.id.txtType).text.toString())
    }

    @Test
    fun updateFormMarksEachBadFieldThenSaves() {
        val view = profile()
        view.click(R.id.btnUpdateProfileInfo)
        for (id in listOf(R.id.firstNameInput, R.id.lastNameInput, R.id.txtState, R.id.txtCity, R.id.userEmailInput, R.id.userNationalCodeInput))
            assertTrue("field $id", view.error(id) != null)
        view.type(R.id.firstNameInput, "علی"); view.type(R.id.lastNameInput, "رضایی"); view.type(R.id.txtState, "تهران")
        view.type(R.id.txtCity, "تهران"); view.type(R.id.userEmailInput, "ali@example.com"); view.type(R.id.userNationalCodeInput, "1234567890")
        view.click(R.id.btnUpdateProfileInfo)
        assertNull(view.error(R.id.firstNameInput))
        // With every field filled, only the national code still fails: weights 10 down to 2 on
        // 123456789 sum to 210, and 210 mod 11 is 1, so the control digit must be 1, not 0.
        assertEquals(home.getString(R.string.invalid_national_code), view.error(R.id.userNationalCodeInput))
        view.type(R.id.userNationalCodeInput, "1234567891")
        view.click(R.id.btnUpdateProfileInfo)
        waitFor("saved") { home.getString(R.string.profile_save_success) in texts(home) }
        val saved = await(dataManager.getClientsDetails())
        assertEquals(listOf("علی", "رضایی", "1234567891", "تهران"), listOf(saved.firstname, saved.lastname, saved.nationalCode, saved.city))
    }

    @Test
    fun changePasswordNeedsSixEqualCharactersThenLogInTakesIt() {
        val view = profile()
        view.type(R.id.oldPassInput, "12345"); view.click(R.id.btnChangePass)
        assertEquals("حداقل باید 6 کاراکتر باشد", view.error(R.id.oldPassInput))
        // Two six-character values that differ in the last digit are flagged on newPassInput, so
        // the two fields take a new password and its repeat; the current password is not typed
        // anywhere in this test, yet the later log-in with 654321 works.
        view.type(R.id.oldPassInput, "654321"); view.type(R.id.newPassInput, "654322"); view.click(R.id.btnChangePass)
        assertEquals("رمز و تکرار آن باید یکسان باشند", view.error(R.id.newPassInput))
        view.type(R.id.newPassInput, "654321"); view.click(R.id.btnChangePass)
        waitFor("changed") { home.getString(R.string.change_password_success) in texts(home) }
        assertEquals("0", await(dataManager.login(cell, "654321", true, true)).resultCode)
    }

    @Test
    fun logOutGoesHomeWithTheGuestTab() {
        profile().click(R.id.exitClickZone)
        waitFor("home") { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertTrue("با موفقیت از حساب کاربری خارج شدید" in texts(home))
        // A new HomeActivity built from the captured intent plays the restart; after log-out it
        // must show the guest profile instead of the user's.
        val guestHome = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertTrue(guestHome.supportFragmentManager.fragments.any { it is GuestProfileFragment })
    }
}
