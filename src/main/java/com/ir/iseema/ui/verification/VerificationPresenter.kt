package com.ir.iseema.ui.verification

import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger
import com.ir.iseema.util.ValidationCenter
import javax.inject.Inject

class VerificationPresenter @Inject constructor(val dataManager: DataManager) :
        BasePresenter<VerificationView>() {
    /**
     * The activity sets this from the intent extra before initialization() reads it; an earlier
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var cellNumber: String

    override fun onViewReady() {
        mvpView.initialization()
    }

    fun validateOTP(otp: String) {
        ValidationCenter.validateOtp(otp)
    }

    /**
     * The code is the password the server sends by SMS; the forgot-password call has it send a new one.
     */
    fun resendOtp(cellNumber: String) {
        compositeDisposable.add(dataManager.forgotPassword(cellNumber).subscribe({
            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                mvpView.showMessageSuccess("کد جدید برای شماره شما پیامک شد")
        }, {
            MyLogger.e(it.message)
            mvpView.showError(R.string.server_error)
        }))
    }


    /**
     * The server checks the code by logging the number in with it; the session is kept, as the
     * log-in screen keeps it, so the password can be set after it.
     */
    fun verifyOtp(cellNumber: String, otp: String) {
        compositeDisposable.add(dataManager.login(cellNumber, otp, true, false).subscribe({
            if (ResponseHelper.checkResponse(it, mvpView)) {
                dataManager.saveUserLogin(cellNumber, it.userToken, it.group)
                mvpView.showMessageSuccess("کد تایید شد")
            }
        }, {
            MyLogger.e(it.message)
            mvpView.showError(R.string.server_error)
        }))
    }
}
