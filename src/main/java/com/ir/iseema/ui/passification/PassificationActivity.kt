/*
 * Shows a password form for the cell number passed in the launching intent, checks the password
 * locally and passes valid ones to the presenter. onCreate injects and attaches the presenter, and
 * its onViewReady calls back initialization, so the number is read, shown and the button wired
 * only after the presenter exists.
 */
package com.ir.iseema.ui.passification

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.util.ValidationCenter

import javax.inject.Inject

class PassificationActivity :
        BaseActivity(), PassificationView
{
    // Used as the key of the intent extra that holds the cell number.
    private val PASSIFICATION_ACTIVITY = "PassificationActivity"

    @Inject
    lateinit var presenter: PassificationPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_passification)
        // Must run before attachView, because reading the lateinit presenter before injection
        // throws.
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        // Must come before setCellNumber, which reads the presenter.cellNumber that this step
        // fills in.
        getInitData()

        setCellNumber()

        findViewById<Button>(R.id.registerButton).setOnClickListener { register() }
    }


    /***********************************************************************************************
     * activity functions
     **********************************************************************************************/
    private fun register(){
        if (ValidationCenter.validatePassword(getPassword())) {
            // Clears an error left by an earlier invalid attempt.
            findViewById<EditText>(R.id.passwordInput).error = null

            presenter.register(getPassword())
        }
        else {
            findViewById<EditText>(R.id.passwordInput).error = getString(R.string.invalid_pass)
        }
    }

    private fun getPassword() : String {
        return findViewById<EditText>(R.id.passwordInput).text.toString()
    }

    private fun setCellNumber() {
        findViewById<TextView>(R.id.cellNumberLabel).text = presenter.cellNumber
    }

    private fun getInitData() {
        if (intent == null) { exit("no intent!") }
        else { presenter.cellNumber = intent.getStringExtra(PASSIFICATION_ACTIVITY) }
    }
}
