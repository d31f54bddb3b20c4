/*
 * Starts view setup when the view is ready and reports login state from DataManager's isLogin for
 * the profile page.
 */
package com.ir.iseema.ui.home

import com.ir.iseema.data.DataManager
import com.ir.iseema.ui.base.BasePresenter

import javax.inject.Inject

/**
 * [HomePresenter] is presenter for home activity
 */
class HomePresenter @Inject constructor(val dataManager : DataManager): BasePresenter<HomeView>() {
    override fun onViewReady() {
        mvpView.initialization()
    }

    fun isAuthenticated():Boolean = dataManager.isLogin()
}
