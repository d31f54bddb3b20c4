/*
 * Runs the login screen as the view side of a presenter. onCreate injects and attaches the
 * presenter, fills the phone field from the launching intent, then calls onViewReady; the
 * presenter then calls back through LoginView methods such as checkForFingerPrint and
 * setUserAndPassword. The button and a successful fingerprint read both end in login, which picks
 * the fingerprint path or the number-and-password path from loginByFinger. The presenter answers
 * with userLoggedInOtherDevice, which offers a forced retry, or loginSuccessfull, which saves or
 * clears the remembered pair and opens the home screen after one second.
 */
package com.ir.iseema.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import com.ir.iseema.R
import com.ir.iseema.extensions.getString
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.home.HomeActivity
import com.ir.iseema.util.MyLogger
import com.ir.iseema.util.ValidationCenter
import com.ir.iseema.util.ViewUtil
import com.ir.mydiet.extensions.animateShow
import com.ir.mydiet.extensions.setVisibleInvisibleWithBoolean
import com.mtramin.rxfingerprint.RxFingerprint
import com.mtramin.rxfingerprint.data.FingerprintResult
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_login.*
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginView {

    @Inject
    lateinit var presenter: LoginPresenter
    /**
     * Assigned only when fingerprint hardware is available, so it can stay uninitialized;
     * onDestroy checks isInitialized before disposing.
     */
    lateinit var fingerPrintDisposable: Disposable
    /**
     * Only an AUTHENTICATED fingerprint result sets this, and the login button clears it; login
     * reads it on every call, including the forced retry.
     */
    var loginByFinger: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection has to come before attachView, since presenter is lateinit and reading it
        // earlier throws.
        activityComponent().inject(this)
        presenter.attachView(this)
        setPhoneNumber()
        presenter.isPhone(resources.getBoolean(R.bool.isPhone))
        presenter.onViewReady()
    }

    override fun checkForFingerPrint() {
        if (RxFingerprint.isAvailable(this)) {
            fingerPrintLayout.animateShow()

            // FAILED and HELP only show a message, results other than these and AUTHENTICATED are
            // ignored, and stream errors are only logged.
            fingerPrintDisposable = RxFingerprint.authenticate(this)
                    .subscribe({ result ->
                        when (result.result) {
                            FingerprintResult.FAILED -> showError(R.string.finger_not_recognized)
                            FingerprintResult.HELP -> showError(result.message)
                            FingerprintResult.AUTHENTICATED -> {
                                loginByFinger = true
                                // The first attempt is unforced; if the presenter reports another
                                // device, the dialog calls login(true), which takes the
                                // fingerprint path again because the flag is still set.
                                login(false)
                            }
                            else -> {
                            }
                        }
                    }) { e -> MyLogger.e("authenticate ERROR" + e.localizedMessage) }
        }
    }

    override fun setUserAndPassword(userName: String, password: String) {
        cellNumberInput.setText(userName)
        passwordInput.setText(password)
        chkRememberPass.isChecked = true
    }

    private fun setPhoneNumber() {
        cellNumberInput.setText(intent.getStringExtra("PhoneNumber"))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // A fingerprint reading ends with the screen.
        if (::fingerPrintDisposable.isInitialized) fingerPrintDisposable.dispose()
    }

    override fun initialization() {

        loginButton.setOnClickListener {
            ViewUtil.hideKeyboard(this)
            // Clearing the flag makes a button press send the typed values even after an earlier
            // fingerprint success.
            loginByFinger = false
            login(false)
        }
        forgotPasswordLabel.setOnClickListener { goToForgottenPasswordPage() }
    }

    private fun goToForgottenPasswordPage() {
        // An invalid number opens no dialog and leaves the error text on the field.
        if (validateCellNumber()) {
            AlertDialog.Builder(this)
                    .setTitle("ارسال مجدد رمز عبور")
                    .setMessage("آیا از ارسال رمز عبور برای شماره " + cellNumberInput.text + " مطمئن هستید؟")
                    .setPositiveButton(R.string.yes) { dialog, which -> presenter.forgotPassword(cellNumberInput.getString()) }
                    .setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }.create().show()
        }
    }

    override fun showHideLoading(show: Boolean) {
        super.showHideLoading(show)
        // While a request runs, the inputs are locked and the button is swapped for the progress
        // view, so the button can't start a second login.
        cellNumberInput.isEnabled = !show
        passwordInput.isEnabled = !show
        progress.setVisibleInvisibleWithBoolean(show)
        loginButton.setVisibleInvisibleWithBoolean(!show)
    }

    private fun login(isForce: Boolean) {
        // The fingerprint path skips number validation; only the other path checks the field and
        // sends the typed values.
        if (loginByFinger)
            presenter.loginByFinger(isForce)
        else if (validateCellNumber()) {
            presenter.login(cellNumber, password, resources.getBoolean(R.bool.isPhone), isForce)
        }
    }

    override fun userLoggedInOtherDevice() {
        AlertDialog.Builder(this)
                .setTitle("کاربر لاگین است")
                .setMessage("کاربر همزمان در یک دستگاه امکان لاگین دارد. آیا از دستگاه دیگر خارج می\u200cشوید؟")
                .setPositiveButton(R.string.yes) { dialog, which -> login(true) }
                .setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }.create().show()
    }

    private fun validateCellNumber(): Boolean {
        // Each call sets or clears the field's error, so the field shows the result of the latest
        // check.
        if (ValidationCenter.validateCellNumber(cellNumber)) {
            cellNumberInput.error = null
            return true
        } else {
            cellNumberInput.error = getString(R.string.invalid_cell_number)
            return false
        }
    }

    private val cellNumber: String
        get() = cellNumberInput.text.toString()

    private val password: String
        get() = passwordInput.text.toString()

    override fun loginSuccessfull() {
        // saveCredentials runs on every success; only the saved username and password depend on
        // the checkbox.
        presenter.saveCredentials()
        if (chkRememberPass.isChecked) {
            presenter.saveUserPass()
            goHome()
        } else {
            presenter.clearUserPass()
            goHome()
        }
    }

    override fun goHome() {
        showMessageSuccess("ورود با موفقیت انجام شد")
        // The one-second delay gives the success message time to show; finish then takes this
        // screen off the back stack.
        Handler().postDelayed({
            val intent = Intent(this@LoginActivity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }, 1000L)
    }
}
