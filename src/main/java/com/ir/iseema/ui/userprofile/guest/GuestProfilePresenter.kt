/*
 * Presents the guest profile screen: once the view is ready, it asks the view to set itself up
 * through initialization.
 */
package com.ir.iseema.ui.userprofile.guest

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter
import javax.inject.Inject

class GuestProfilePresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<GuestProfileView>() {
    override fun onViewReady() {
        mvpView.initialization()
    }
}
