package com.ir.iseema.ui.main

import android.os.Bundle
import com.ir.iseema.ui.base.BaseActivity
import javax.inject.Inject

/**
 * Leftover screen of the project template: nothing starts it; it only receives its injections.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var ribotsAdapter: RibotsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
    }
}
