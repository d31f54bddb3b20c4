package com.ir.iseema.ui.verification

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter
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

    fun resendOtp(cellNumber: String) {
    }


    fun verifyOtp(cellNumber: String, otp: String) {

    }
}
