package com.ir.iseema.ui.main

import com.ir.iseema.data.DataManager
import javax.inject.Inject

/**
 * Leftover presenter of the project template; only MainActivity receives it.
 */
class MainPresenter @Inject constructor(val dataManager: DataManager)
