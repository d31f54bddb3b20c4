/*
 * Presents the change-password screen: when the base presenter reports the view is ready, it asks
 * the view to run its initialization.
 */
package com.ir.iseema.ui.changepassword

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter

import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<ChangePasswordView>() {


    override fun onViewReady() {
        mvpView.initialization()
    }

}
