package com.ir.iseema.ui.login

import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.extensions.fixNumberPrefix
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.FingerPrintCredentialsUtils
import com.ir.iseema.util.MyLogger
import javax.inject.Inject

class LoginPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<LoginView>() {

    private var isPhone = false

    /**
     * Cell number and password of the last log-in attempt; the save calls store these.
     */
    private var cellNumber = ""
    private var password = ""

    fun isPhone(isPhone: Boolean) {
        this.isPhone = isPhone
    }

    /**
     * Fills in the remembered user and password, and offers fingerprint log-in when it is enabled
     * and credentials for it are stored.
     */
    override fun onViewReady() {
        mvpView.initialization()
        val user = dataManager.rememberedUser
        val pass = dataManager.rememberedPassword
        if (!user.isNullOrEmpty() && pass != null)
            mvpView.setUserAndPassword(user, pass)
        if (dataManager.isFingerPrintLoginEnabled() && !dataManager.fingerCredentials.isNullOrEmpty())
            mvpView.checkForFingerPrint()
    }

    /**
     * isForce ends the session the account has on another device.
     */
    fun login(cellNumber: String, password: String, isPhone: Boolean, isForce: Boolean) {
        this.cellNumber = fixNumberPrefix(cellNumber)
        this.password = password
        mvpView.showLoading()
        compositeDisposable.add(dataManager.login(this.cellNumber, password, isPhone, isForce)
                .subscribe({
                    if (ResponseHelper.checkResponse(it, mvpView)) {
                        dataManager.saveUserLogin(this.cellNumber, it.userToken, it.group)
                        loadClientId()
                    } else
                        mvpView.hideLoading()
                }, {
                    MyLogger.e(it.message)
                    mvpView.hideLoading()
                    mvpView.showError(R.string.server_error)
                }))
    }

    fun loginByFinger(isForce: Boolean) {
        val credentials = dataManager.fingerCredentials ?: ""
        login(FingerPrintCredentialsUtils.getUsername(credentials), FingerPrintCredentialsUtils.getPassword(credentials),
                isPhone, isForce)
    }

    /**
     * The client id that Splash fetched belongs to the guest; the profile and membership screens
     * need the one of the user just logged in.
     */
    private fun loadClientId() {
        compositeDisposable.add(dataManager.getClientId()
                .subscribe({
                    DataManager.ClientId = it.accountId
                    mvpView.hideLoading()
                    mvpView.loginSuccessfull()
                }, {
                    MyLogger.e(it.message)
                    mvpView.hideLoading()
                    mvpView.loginSuccessfull()
                }))
    }

    /**
     * Asks the server to send the account a new password by SMS.
     */
    fun forgotPassword(cellNumber: String) {
        mvpView.showLoading()
        compositeDisposable.add(dataManager.forgotPassword(fixNumberPrefix(cellNumber))
                .subscribe({
                    mvpView.hideLoading()
                    if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                        mvpView.showMessageSuccess("رمز عبور جدید برای شماره شما پیامک شد")
                }, {
                    MyLogger.e(it.message)
                    mvpView.hideLoading()
                    mvpView.showError(R.string.server_error)
                }))
    }

    /**
     * Keeps the credentials of this log-in for fingerprint log-in.
     */
    fun saveCredentials() {
        dataManager.saveFingerCredentials(cellNumber, password)
    }

    /**
     * Remember-me: the next visit of the screen fills in this user and password.
     */
    fun saveUserPass() {
        dataManager.saveUserPass(cellNumber, password)
    }

    fun clearUserPass() {
        dataManager.clearUserPass()
    }
}
