/*
 * Drives a profile screen with three sections that fold open and shut: profile details, password
 * change and a list of paid invoices. It also has a membership purchase button, logout and an
 * optional fingerprint-login switch. Once the view exists, the fragment injects itself through the
 * host activity's component, attaches to the presenter and calls onViewReady; the presenter talks
 * back through the UserProfileView overrides. Form input passes through validate helpers that set
 * or clear field errors and clear validData on failure, and only a fully valid form reaches the
 * presenter. userProfile, userId, userInfoValidator and profileVerified are filled by those
 * callbacks and read later by the membership-purchase check.
 */
package com.ir.iseema.ui.userprofile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.ISeemaTransaction
import com.ir.iseema.data.model.Profile
import com.ir.iseema.data.model.UserData
import com.ir.iseema.data.model.responses.GhasedakResponses.GetClientDetailsResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GetInvoicesResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.Invoices
import com.ir.iseema.data.model.responses.GhasedakResponses.invoice.GetInvoiceResponse
import com.ir.iseema.data.model.responses.UserInfoResponse
import com.ir.iseema.extensions.getString
import com.ir.iseema.extensions.toPersianShortDate
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.base.BaseFragment
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.ui.membership.MembershipActivity
import com.ir.iseema.util.UserInfoValidator
import com.ir.iseema.util.ValidationCenter
import com.ir.mydiet.extensions.inflate
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean
import com.ir.mydiet.extensions.setVisibleInvisibleWithBoolean
import com.ir.mydiet.extensions.show
import com.mtramin.rxfingerprint.RxFingerprint

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile.*

import timber.log.Timber

/**
 * Acts both as the listener the transaction adapter calls for detail clicks and as the view the
 * presenter updates.
 */
class UserProfileFragment : BaseFragment(), TransactionItemListener, UserProfileView {
    companion object {
        fun newInstance() = UserProfileFragment()
    }

    /////////////////////////////
    // Variables
    ////////////////////////////
    private var INFO_EXPANDER = 0
    /**
     * These ids, together with INFO_EXPANDER (0), pick the branch inside expand(), so the three
     * values must stay distinct.
     */
    private val PASSWORD_EXPANDER = 1
    private val TRANSACTIONS_EXPANDER = 2
    /**
     * Starts each save as true and is cleared by any failing validate step, so a single bad field
     * blocks the save.
     */
    var validData: Boolean = true
    /**
     * Stays empty until the client-details callback supplies userid, then travels as the "UserId"
     * extra to MembershipActivity.
     */
    var userId: String = ""
    /**
     * Holds the last client details from the server; while null, validateProfileCompleted returns
     * false.
     */
    var userProfile: GetClientDetailsResponse? = null

    /**
     * Set only through setProfileVerified; when true the completeness checks are skipped entirely.
     */
    var profileVerified: Boolean = false

    /**
     * Assigned in setupTransactionsRecycler; expand(TRANSACTIONS_EXPANDER) and setTransactions
     * read it, so calling them before setupUI throws UninitializedPropertyAccessException.
     */
    lateinit var transactionsAdapter: ProfileTransactionListRecyclerAdapter

    /**
     * Built from an empty string at first and replaced once a phone number arrives; its
     * notContainsUsername decides which server values are copied into fields and which count as
     * filled in.
     */
    private var userInfoValidator: UserInfoValidator =
        UserInfoValidator("")

    @Inject
    lateinit var presenter: UserProfilePresenter

    lateinit var profile: Profile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container nothing is inflated and the fragment has no view.
        return container?.inflate(R.layout.fragment_profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // The injection on the line above must run first, since presenter is lateinit; the cast
        // also requires the host to be a BaseActivity, or it throws ClassCastException.
        presenter.attachView(this)
        // The view is attached before onViewReady, so any callback made during that call finds a
        // view to update.
        presenter.onViewReady()
    }

    override fun initialization() {
        setupUI()
    }

    /////////////////////////////
    // UI Setup
    ////////////////////////////
    private fun setupUI() {
        // The adapter is created first, so it already exists when the transactions section is
        // tapped.
        setupTransactionsRecycler()
        userInfoClickZone.setOnClickListener {
            expand(INFO_EXPANDER)
        }
        changePassClickZone.setOnClickListener {
            expand(PASSWORD_EXPANDER)
        }
        transListClickZone.setOnClickListener {
            expand(TRANSACTIONS_EXPANDER)
        }

        // Click Listeners
        btnUpdateProfileInfo.setOnClickListener {
            saveData()
        }
        btnChangePass.setOnClickListener {
            validateChangePassword()
        }
        // A complete profile leads to the membership screen; otherwise the details section is
        // opened, its fields are marked and a message is shown.
        buyMembershipCreditButton.setOnClickListener {
            if (validateProfileCompleted()) {
                buyMembershipCredit()
            } else {
                // expand() toggles, so calling it on an open section would close it; hence the
                // check.
                if (!userInfoExpander.isExpanded) {
                    expand(INFO_EXPANDER)
                }
                // Called here only so the invalid fields get their error marks; the result in
                // validData is not read on this path.
                validateForm()
                showError(R.string.need_fill_profile)
            }
        }
        exitClickZone.setOnClickListener {
            Timber.e("exit clicked")
            presenter.logOut()
        }

        setupFingerPrint()
    }

    /**
     * Does nothing when the fragment has no context or the device reports no fingerprint support.
     * Otherwise the layout is shown and checkbox changes are forwarded to the presenter. Tapping
     * the label calls performClick on the checkbox, which toggles it and so fires the same
     * listener.
     */
    override fun setupFingerPrint() {
        context?.let {
            if (RxFingerprint.isAvailable(it)) {
                fingerPrintLayout.show()
                // set click listeners for checkBox
                chkLoginByFinger.setOnCheckedChangeListener { _, isChecked ->
                    presenter.setFingerPrintEnabled(isChecked)
                }
                // set click listener
                txtLoginByFinger.setOnClickListener {
                    chkLoginByFinger.performClick()
                }

            }
        }
    }

    /**
     * On each return to visibility the checkbox is synced from the presenter; if the value
     * changes, Android fires the change listener, which sends the same value back through
     * setFingerPrintEnabled.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            chkLoginByFinger.isChecked = presenter.checkForFingerPrint()
        }
    }

    /**
     * The checks are nested: the new-password field is checked only after the old one passes the
     * length check. Only when both pass are the two texts compared, and then the presenter either
     * receives newPassInput's text or the new field gets an error.
     */
    private fun validateChangePassword() {
        if (validatePass(oldPassInput)) {
            if (validatePass(newPassInput)) {
                if (oldPassInput.getString() == newPassInput.getString()) {
                    presenter.changePassword(newPassInput.getString())
                } else {
                    newPassInput.error = "رمز و تکرار آن باید یکسان باشند"
                }
            }
        }

    }

    /**
     * Invisible rather than gone, so the button and the spinner keep their layout space while
     * swapping.
     */
    override fun loadingChangePass(isLoading: Boolean) {
        if (isLoading) {
            progressPass.setVisibleInvisibleWithBoolean(true)
            btnChangePass.setVisibleInvisibleWithBoolean(false)
        } else {
            progressPass.setVisibleInvisibleWithBoolean(false)
            btnChangePass.setVisibleInvisibleWithBoolean(true)
        }
    }

    /**
     * Clears the old error first, so a fixed field loses its mark. Example: 5 characters sets the
     * error and returns false; 6 characters leaves it null and returns true.
     */
    private fun validatePass(editText: EditText): Boolean {
        editText.error = null
        if (editText.text.length < 6) {
            editText.error = "حداقل باید 6 کاراکتر باشد"
        }

        // The error is a CharSequence; either null or empty counts as valid.
        return editText.error == null || editText.error!!.isEmpty()

    }

    /**
     * Checks the stored server response, not what is typed in the fields. First name, last name,
     * national code and email must each pass notContainsUsername, and phone, state and city must
     * be non-empty.
     */
    private fun validateProfileCompleted(): Boolean {
        if (profileVerified) {
            return true
        }
        userProfile?.run {
            if (!userInfoValidator.notContainsUsername(firstname))
                return false
            if (!userInfoValidator.notContainsUsername(lastname))
                return false
            if (!userInfoValidator.notContainsUsername(nationalCode))
                return false
            if (!userInfoValidator.notContainsUsername(email))
                return false
            if (phonenumber.isNullOrEmpty())
                return false
            if (state.isNullOrEmpty())
                return false
            if (city.isNullOrEmpty())
                return false
        } ?: return false
        return true
    }


    /**
     * The rotation is relative, so each call flips the arrow; callers must call it exactly once
     * per open or close to keep the arrow in step with its section.
     */
    private fun rotate180(view: View) {
        // the rotation animation will start from wherever the rotation currently is and add 180 degrees to it
        view.animate().rotationBy(180f).duration = 250
        view.animate().start()
    }

    private fun buyMembershipCredit() {
        val intent = Intent(context, MembershipActivity::class.java)
        intent.putExtra("UserId", userId)
        startActivity(intent)
    }

    /**
     * validData is reset before validation, so an earlier failure cannot block this attempt. City
     * and state are read from txtCity and txtState.
     */
    private fun saveData() {
        validData = true
        validateForm()
        if (validData) {
            val firstName = firstNameInput.getString()
            val lastName = lastNameInput.getString()
            val cellNumber = getCellNumber()
            val email = getEmail()
            val nationalCode = userNationalCodeInput.getString()
            val city = txtCity.getString()
            val state = txtState.getString()

            presenter.saveData(firstName, lastName, cellNumber, email, nationalCode, city, state)
        }
    }

    override fun setProfileVerified() {
        profileVerified = true
    }

    /**
     * All six checks run without stopping early, so every invalid field gets its error in one
     * pass, and any single failure leaves validData false.
     */
    private fun validateForm() {
        validateFirstName()
        validateLastName()
        validateCellNumber()
        validateCityAndState()
        validateEmail()
        validateNationalCode()
    }

    /**
     * State and city are both checked with the name rule and each gets its own error message.
     */
    private fun validateCityAndState() {
        if (ValidationCenter.validateUserName(txtState.getString())) {
            txtState.error = null
        } else {
            validData = false
            txtState.error = getString(R.string.invalid_state)
        }
        if (ValidationCenter.validateUserName(txtCity.getString())) {
            txtCity.error = null
        } else {
            validData = false
            txtCity.error = getString(R.string.invalid_city)
        }
    }

    private fun validatePassword() {
        if (checkOldPass()) {
            oldPassInput.error = null
            if (ValidationCenter.validatePassword(getNewPass())) {
                newPassInput.error = null
            } else {
                if (validData) {
                    expand(PASSWORD_EXPANDER)
                }
                validData = false
                newPassInput.error = getString(R.string.invalid_pass)
            }
        } else {
            oldPassInput.error = getString(R.string.invalid_pass)
            if (validData) {
                expand(PASSWORD_EXPANDER)
            }
        }
    }

    private fun checkOldPass(): Boolean {
        return presenter.checkOldPass(getOldPass())
    }

    private fun validateEmail() {
        if (ValidationCenter.validateEmail(getEmail())) {
            userEmailInput.error = null
        } else {
            validData = false
            userEmailInput.error = getString(R.string.invalid_email)
        }
    }

    private fun validateCellNumber() {
        if (ValidationCenter.validateCellNumber(getCellNumber())) {
            userCellInput.error = null
        } else {
            validData = false
            userCellInput.error = getString(R.string.invalid_cell_number)
        }
    }

    private fun validateNationalCode() {
        if (ValidationCenter.validateNationalCode(userNationalCodeInput.getString())) {
            userNationalCodeInput.error = null
        } else {
            validData = false
            userNationalCodeInput.error = getString(R.string.invalid_national_code)
        }
    }

    private fun validateFirstName() {
        if (ValidationCenter.validateUserName(getFirstName())) {
            firstNameInput.error = null
        } else {
            validData = false
            firstNameInput.error = getString(R.string.invalid_name)
        }
    }

    private fun validateLastName() {
        if (ValidationCenter.validateUserName(lastNameInput.getString())) {
            lastNameInput.error = null
        } else {
            validData = false
            lastNameInput.error = getString(R.string.invalid_name)
        }
    }

    /////////////////////////////
    // Get Data
    ////////////////////////////
    private fun getFirstName(): String {
        // Returns the text exactly as typed, untrimmed, so surrounding spaces reach the
        // validators.
        return "" + firstNameInput.text.toString()
    }

    private fun getCellNumber(): String {
        return "" + userCellInput.text.toString()
    }

    private fun getEmail(): String {
        return "" + userEmailInput.text.toString()
    }

    private fun getOldPass(): String {
        return "" + oldPassInput.text.toString()
    }

    private fun getNewPass(): String {
        return "" + newPassInput.text.toString()
    }

    /////////////////////////////
    // Button Click Handlers
    ////////////////////////////
    private fun expand(whichExpander: Int) {
        // Works like an accordion: the chosen section toggles, and when it opens, any other open
        // section closes, each state change paired with one arrow rotation. Example: details open,
        // password tapped, so the password arrow turns, password opens, the details arrow turns
        // and details close, while a closed transactions section stays untouched.
        if (whichExpander == INFO_EXPANDER) {
            rotate180(userInfoArrow)
            if (userInfoExpander.isExpanded) {
                userInfoExpander.collapse()
            } else {
                userInfoExpander.expand()
                if (changePassExpander.isExpanded) {
                    rotate180(changePasswordArrow)
                    changePassExpander.collapse()
                }
                if (transListExpander.isExpanded) {
                    rotate180(transListArrow)
                    transListExpander.collapse()
                }
            }
        } else if (whichExpander == PASSWORD_EXPANDER) {
            rotate180(changePasswordArrow)
            if (changePassExpander.isExpanded) {
                changePassExpander.collapse()
            } else {
                changePassExpander.expand()
                if (userInfoExpander.isExpanded) {
                    rotate180(userInfoArrow)
                    userInfoExpander.collapse()
                }
                if (transListExpander.isExpanded) {
                    rotate180(transListArrow)
                    transListExpander.collapse()
                }
            }
        } else if (whichExpander == TRANSACTIONS_EXPANDER) {
            // The arrow turns only when the section does: it stays shut while there is no data.
            if (transListExpander.isExpanded || transactionsAdapter.hasData()) rotate180(transListArrow)
            if (transListExpander.isExpanded) {
                transListExpander.collapse()
            } else {
                // With an empty adapter, tapping a closed transactions section changes nothing.
                if (transactionsAdapter.hasData()) {
                    transListExpander.expand()
                    if (changePassExpander.isExpanded) {
                        rotate180(changePasswordArrow)
                        changePassExpander.collapse()
                    }
                    if (userInfoExpander.isExpanded) {
                        rotate180(userInfoArrow)
                        userInfoExpander.collapse()
                    }
                }
            }

        }
    }

    /////////////////////////////
    // Recycler and Adapter Setup
    ////////////////////////////
    private fun setupTransactionsRecycler() {
        transListRecycler.layoutManager = LinearLayoutManager(activity)
        // context!! throws if the fragment is detached; passing this makes detail clicks arrive at
        // onItemDetailClick.
        transactionsAdapter = ProfileTransactionListRecyclerAdapter(context!!, this)
        transListRecycler.adapter = transactionsAdapter
    }

    fun transactionLoading(isLoading: Boolean) {
        progressTransaction.setVisibleGoneWithBoolean(isLoading)
    }

    // Click Listeners

    override fun onItemDetailClick(invoiceId: String) {
        // The spinner shown here is hidden only by showInvoiceDetailsDialog, which clears it even
        // when the invoice is null.
        transactionLoading(true)
        presenter.loadInvoiceDetail(invoiceId)
    }

    /**
     * Joins the name parts into one string and sends it, with telephone and email, through
     * setUserData, so the whole name lands in the first-name field.
     */
    override fun showProfile(userInfoResponse: UserInfoResponse?) {
        userInfoResponse?.run {
            var userName: String = getFullName(firstName, middleName, lastName, nickName)
            val userData = UserData(
                userName,
                userInfoResponse.telephone, userInfoResponse.email
            )
            setUserData(userData)
        }
    }

    /**
     * The response is stored even when null, so a null reply makes the profile count as incomplete
     * while leaving the fields as they were.
     */
    override fun showProfile(ghasedakProfile: GetClientDetailsResponse?) {
        userProfile = ghasedakProfile
        ghasedakProfile?.run {
            userId = userid ?: ""
            // The validator must be replaced before the setters below, since they filter values
            // through it; a null phone number keeps the previous validator.
            phonenumber?.let { userInfoValidator = UserInfoValidator(it) }

            setFirstName(firstname)
            setLastName(lastname)
            setCellNumber(phonenumber)
            setEmail(email)
            setNationalCode(nationalCode)
            // City and state are copied without the username filter.
            txtCity.setText(city)
            txtState.setText(state)

        }

    }

    /**
     * Builds list rows only from invoices whose status is "paid", ignoring case. Each row has
     * short dates and the total formatted with "%,.0f": 1234567.4 becomes 1,234,567 where the
     * locale groups with commas. A null total formats as "null", and a non-numeric one throws
     * NumberFormatException.
     */
    override fun showProfile(invoicesResponse: GetInvoicesResponse?) {
        invoicesResponse?.run {
            val iSeemaTransactionList: ArrayList<ISeemaTransaction> = arrayListOf<ISeemaTransaction>()
            // When invoices is not an Invoices instance, the list is not replaced at all.
            if (invoices is Invoices) {
                invoices?.invoice?.let {  invoiceList ->
                    invoiceList.forEach {

                        it?.run {
                            // A null status compares as not equal, so that invoice is skipped.
                            if (it?.status.equals("paid", true)) {
                                iSeemaTransactionList.add(
                                    ISeemaTransaction(
                                        id, date.toPersianShortDate(),
                                        duedate.toPersianShortDate(),
                                        String.format("%,.0f", total?.toFloat())
                                    )
                                )
                            }

                        }
                    }

                }
                // Runs even when no invoice qualifies, so an empty list replaces the earlier rows.
                setTransactions(iSeemaTransactionList)
            }
        }
    }

    /**
     * Clears the spinner first, so a failed or null lookup does not leave it spinning. A dialog
     * opens only when the invoice is non-null and a context is attached.
     */
    override fun showInvoiceDetailsDialog(invoice: GetInvoiceResponse?) {
        transactionLoading(false)
        if (invoice == null) {
            return
        }
        context?.let {
            val myDialog = Dialog(it)
            myDialog.setTitle(R.string.invoice)
            myDialog.setContentView(R.layout.invoice_layout)
            myDialog.findViewById<Button>(R.id.btnOk).setOnClickListener { myDialog.dismiss() }

            myDialog.findViewById<TextView>(R.id.txtNumber).setText(invoice.invoiceid)
            myDialog.findViewById<TextView>(R.id.txtDate).text = invoice.date.toPersianShortDate()
            // Only the first item's description is shown; if items or item is null or empty, the
            // text is set to null.
            myDialog.findViewById<TextView>(R.id.txtType).text = invoice.items?.item?.firstOrNull()?.description
            // Uses the same "%,.0f" rounding and grouping as the list rows.
            myDialog.findViewById<TextView>(R.id.txtPrice).text = String.format("%,.0f", invoice.total?.toFloat())

            myDialog.show()
        }
    }

    private fun parseDateTime(mixedTime: String): Pair<String, String> {
        val dateTime = mixedTime.split(" ")
        return Pair(dateTime[0], dateTime[1])
    }

    /**
     * Adds each non-null part with a trailing space and drops null parts. Example: "A", null, "B",
     * null gives "A B " with a trailing space.
     */
    private fun getFullName(
        firstName: String?,
        middleName: String?,
        lastName: String?,
        nickName: String?
    ): String {
        return "" + (firstName?.let {"$it "} ?:  "")+
                (middleName?.let {"$it "} ?:  "")+
                (lastName?.let {"$it "} ?:  "")+
                (nickName?.let {"$it "} ?:  "")
    }

    /**
     * The name and email pass the username filter, while the cell number and password are copied
     * as given; the password goes into the old-password field.
     */
    private fun setUserData(userData: UserData?) {
        userData?.run {
            setFirstName(userData.userName)
            setCellNumber(userData.cellNumber)
            setEmail(userData.email)
            setPass(userData.pass)
        }
    }

    /**
     * An empty title shows the no-active-package message instead of a blank.
     */
    override fun setPackageInfo(serviceTitle: String) {
        if (serviceTitle.length == 0) {
            remDaysText.setText(R.string.no_active_package)
        } else {
            remDaysText.setText(serviceTitle)
        }
    }

    private fun setRemainingDays(text: String) {
        remDaysText.text = text
    }

    private fun setFirstName(firstName: String?) {
        if (userInfoValidator.notContainsUsername(firstName)) firstNameInput.setText(firstName)
    }

    private fun setLastName(lastName: String?) {
        if (userInfoValidator.notContainsUsername(lastName)) lastNameInput.setText(lastName)
    }

    private fun setCellNumber(cellNumber: String?) {
        userCellInput.text = cellNumber
    }

    private fun setEmail(email: String?) {
        if (userInfoValidator.notContainsUsername(email)) userEmailInput.setText(email)
    }

    private fun setNationalCode(nationalCode: String?) {
        if (userInfoValidator.notContainsUsername(nationalCode)) userNationalCodeInput.setText(
            nationalCode
        )
    }

    private fun setPass(pass: String?) {
        oldPassInput.setText(pass)
    }

    /**
     * The arrow is made visible only for a non-empty list and is never hidden here; the adapter
     * receives the list either way.
     */
    private fun setTransactions(transactions: List<ISeemaTransaction>?) {
        transactions?.run {
            if (!transactions.isEmpty())
                transListArrow.visibility = View.VISIBLE
            transactionsAdapter.setData(this)
        }
    }

    private fun setRemainingDays(packageName: String, packageValidityDate: String) {
        remDaysText.text = String.format(
            getString(R.string.package_info_title),
            packageName, packageValidityDate
        )
    }

    /**
     * While loading, the update button is replaced by the spinner and the name, national code and
     * email fields are disabled; cell, city and state stay enabled.
     */
    override fun loadingUpdate(isLoading: Boolean) {
        btnUpdateProfileInfo.setVisibleInvisibleWithBoolean(!isLoading)
        progress.setVisibleInvisibleWithBoolean(isLoading)
        firstNameInput.isEnabled = !isLoading
        lastNameInput.isEnabled = !isLoading
        userNationalCodeInput.isEnabled = !isLoading
        userEmailInput.isEnabled = !isLoading
    }

    /**
     * Starts the same intent as buyMembershipCredit, carrying the current userId.
     */
    override fun goToMembership() {
        val intent = Intent(context, MembershipActivity::class.java)
        intent.putExtra("UserId", userId)
        startActivity(intent)
    }

    override fun goHome() {
        val intent = Intent(context, HomeActivity::class.java)
        // CLEAR_TOP closes the activities above an existing HomeActivity in the task; assigning
        // flags replaces any other flags.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the presenter is released last.
        presenter.onDestroy()
    }


}
