/*
 * Collects a cell number, checks it, asks the user to accept the terms in a dialog, then hands the
 * normalized number to SignUpPresenter. The presenter drives the rest of the flow. It calls back
 * initialization once the view is ready, and goToLogin after a successful registration. goToLogin
 * opens LoginActivity with the number kept in cellNumber.
 */
package com.ir.iseema.ui.signup

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.Button
import android.widget.TextView
import com.ir.iseema.R
import com.ir.iseema.extensions.fixNumberPrefix
import com.ir.iseema.extensions.getColorCompat
import com.ir.iseema.extensions.getString
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.login.LoginActivity
import com.ir.iseema.util.ValidationCenter
import com.ir.iseema.util.ViewUtil
import kotlinx.android.synthetic.main.activity_sign_up.*
import javax.inject.Inject

class SignUpActivity : BaseActivity(), SignUpView {

    @Inject
    lateinit var presenter: SignUpPresenter

    /**
     * Holds the normalized number sent to the presenter, so goToLogin passes that same value to
     * the login screen.
     */
    var cellNumber = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        // The layout is set and injection done before attachView, because onViewReady calls
        // initialization, which wires the submit button.
        activityComponent().inject(this)

        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        submit.setOnClickListener { v ->
            ViewUtil.hideKeyboard(this@SignUpActivity)
            onSubmit()
        }


    }

    private fun onSubmit() {
        if (validData()) {
            askTermsAndConditions()
        } else {
            cellNumberInput.error = getString(R.string.invalid_cell_number)
        }
    }

    private fun askTermsAndConditions() {

        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_message)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    cellNumber = fixNumberPrefix(getString(cellNumberInput))
                    // Validation in onSubmit ran on the raw text, but the value sent here is the
                    // one returned by fixNumberPrefix, together with the isPhone boolean resource.
                    presenter.signUp(cellNumber, resources.getBoolean(R.bool.isPhone))
                }
                .setNegativeButton(R.string.no) { dialog, which ->
                    dialog.dismiss()
                }.create()

        dialog.show()
        // Lets links inside the terms message be clicked
        dialog.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
        // Buttons are styled only after show, since AlertDialog builds its button views when it is
        // shown.
        val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(getColorCompat(this, R.color.green_500))
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(getColorCompat(this, R.color.grey_500))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun validData(): Boolean {
        // Checks the raw field text, before the prefix change applied when the terms are accepted.
        return ValidationCenter.validateCellNumber(cellNumberInput.text.toString())
    }

    override fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("PhoneNumber", cellNumber)
        startActivity(intent)
        // Finishing removes the sign-up screen so Back does not return to it.
        finish()
    }


}
