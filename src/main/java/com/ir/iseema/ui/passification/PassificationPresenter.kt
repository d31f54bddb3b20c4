/*
 * Handles the passification screen's logic: onViewReady asks the view to initialise, and register
 * sends the password through DataManager. The subscription is kept in compositeDisposable, and the
 * outcome is shown on the attached view.
 */
package com.ir.iseema.ui.passification

import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger

import javax.inject.Inject

class PassificationPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<PassificationView>() {
    var cellNumber: String ?= null

    override fun onViewReady() {
        mvpView.initialization()
    }


    /**
     * Sets the password of the logged-in number with the call the password change uses.
     */
    fun register(password:String) {
        compositeDisposable.add(dataManager.changePassword(password).subscribe({
            // The success message appears only when ResponseHelper accepts the response.
            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                mvpView.showMessageSuccess(R.string.change_password_success)
        }, {
            MyLogger.e(it.message)
            mvpView.showError(R.string.server_error)
        }))
    }

}
