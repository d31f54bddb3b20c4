package com.ir.iseema.ui.forgottenpasword

import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.extensions.fixNumberPrefix
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger

import javax.inject.Inject

class ForgottenPasswordPresenter @Inject constructor(val dataManager: DataManager) :
    BasePresenter<ForgottenPasswordView>() {

    var cellNumber:String? = null

    override fun onViewReady() {
        // The view wires its listeners only on this callback.
        mvpView.initialization()
    }

    /**
     * The activity passes only one of the two by name, so the other is null. Only the cell-number
     * way has a server call (the log-in screen's forgot-password call); the e-mail way has none.
     */
    fun requestNewPassword(email: String? = null,cellNumber: String? = null) {
        if (cellNumber == null) return
        compositeDisposable.add(dataManager.forgotPassword(fixNumberPrefix(cellNumber)).subscribe({
            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                mvpView.showMessageSuccess("رمز عبور جدید برای شماره شما پیامک شد")
        }, {
            MyLogger.e(it.message)
            mvpView.showError(R.string.server_error)
        }))
    }
}
