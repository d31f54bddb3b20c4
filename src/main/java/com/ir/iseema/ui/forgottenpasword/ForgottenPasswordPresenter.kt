package com.ir.iseema.ui.forgottenpasword

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter

import javax.inject.Inject

class ForgottenPasswordPresenter @Inject constructor(val dataManager: DataManager) :
    BasePresenter<ForgottenPasswordView>() {

    var cellNumber:String? = null

    override fun onViewReady() {
        // The view wires its listeners only on this callback.
        mvpView.initialization()
    }

    /**
     * The activity passes only one of the two by name, so the other is null.
     */
    fun requestNewPassword(email: String? = null,cellNumber: String? = null) {
    }
}
