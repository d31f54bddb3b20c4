package com.ir.iseema.ui.login

import com.ir.iseema.ui.base.MvpView

/**
 * Log-in screen contract. userLoggedInOtherDevice is also called by ResponseHelper.checkResponse
 * when the server answers that the account is active on another device.
 */
interface LoginView : MvpView {
    fun checkForFingerPrint()
    fun setUserAndPassword(userName: String, password: String)
    fun userLoggedInOtherDevice()
    fun loginSuccessfull()
    fun goHome()
}
