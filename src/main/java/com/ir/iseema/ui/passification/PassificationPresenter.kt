package com.ir.iseema.ui.passification

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter

import javax.inject.Inject

class PassificationPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<PassificationView>() {
    /**
     * Set from the launching intent; stays null if no extra was passed.
     */
    var cellNumber: String ?= null

    override fun onViewReady() {
        mvpView.initialization()
    }


    fun register(password:String) {
    }

}
