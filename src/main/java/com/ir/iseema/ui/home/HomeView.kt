package com.ir.iseema.ui.home

import com.ir.iseema.ui.base.MvpView

/**
 * [HomeView] is the view driven by [HomePresenter]
 */
interface HomeView : MvpView {}
