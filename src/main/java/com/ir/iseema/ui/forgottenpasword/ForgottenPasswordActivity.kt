/*
 * Lets the user recover a password by cell number or by e-mail, then hands the chosen value to the
 * presenter. onCreate injects the presenter, attaches the view and calls onViewReady, and the
 * presenter answers by calling initialization, so listeners are wired only after that order. Two
 * click zones switch the radio buttons and expand one input while collapsing the other. On submit
 * both inputs are read, the cell number is tried first, then the e-mail, and otherwise the user
 * gets a message.
 */
package com.ir.iseema.ui.forgottenpasword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.util.ValidationCenter

import javax.inject.Inject

import net.cachapa.expandablelayout.ExpandableLayout

class ForgottenPasswordActivity : BaseActivity() , ForgottenPasswordView {
    @Inject
    lateinit var presenter: ForgottenPasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fotgotten_password)
        // Injection must come before attachView, because touching the lateinit presenter earlier
        // throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        initRadioButtons()
        findViewById<View>(R.id.cellNumberClickZone).setOnClickListener{ onCellRadioClicked() }
        findViewById<View>(R.id.emailClickZone).setOnClickListener { onEmailRadioClicked()}
        findViewById<Button>(R.id.getNewPasswordButton).setOnClickListener { requestNewPassword()}
    }

    private fun initRadioButtons(){
        // The cell-number way starts checked.
        findViewById<RadioButton>(R.id.cellNumberWayRadio).isChecked = true
        findViewById<RadioButton>(R.id.emailWayRadio).isChecked = false
    }

    private fun onCellRadioClicked(){
        // Tapping a zone checks its radio and clears the other, and expands this zone's input and
        // collapses the other's.
        findViewById<RadioButton>(R.id.cellNumberWayRadio).isChecked = true
        findViewById<RadioButton>(R.id.emailWayRadio).isChecked = false
        findViewById<ExpandableLayout>(R.id.cellNumberExpander).expand()
        findViewById<ExpandableLayout>(R.id.emailExpander).collapse()
    }

    private fun onEmailRadioClicked(){
        findViewById<RadioButton>(R.id.emailWayRadio).isChecked = true
        findViewById<RadioButton>(R.id.cellNumberWayRadio).isChecked = false
        findViewById<ExpandableLayout>(R.id.emailExpander).expand()
        findViewById<ExpandableLayout>(R.id.cellNumberExpander).collapse()
    }

    private fun requestNewPassword(){
        val cellNumber = getCellNumber()
        val email = getEmail()
            // The choice ignores which radio is checked: if both inputs hold valid values, only
            // the cell number is sent, even with the e-mail radio selected.
            if (cellNumber.isNotEmpty() && ValidationCenter.validateCellNumber(cellNumber  )) {
            presenter.requestNewPassword(cellNumber = cellNumber)

        } else if (email.isNotEmpty() && ValidationCenter.validateEmail(email)) {
            presenter.requestNewPassword(email = email)
        } else {
            // Reached when both inputs are empty or neither passes validation.
            notifyUser(getString(R.string.invalid_forgot_password_way))
        }
    }

    private fun getCellNumber(): String {
        return findViewById<EditText>(R.id.cellNumberInput).text.toString()
    }

    private fun getEmail(): String {
        return findViewById<EditText>(R.id.emailInput).text.toString()
    }
}
