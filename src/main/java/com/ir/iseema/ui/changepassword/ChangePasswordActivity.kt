/*
 * Change-password screen: the layout is set, the presenter is injected, given this view and
 * started, and initialization wires the toolbar and closes the screen from the back image.
 */
package com.ir.iseema.ui.changepassword

import android.os.Bundle

import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

    @Inject
    lateinit var presenter: ChangePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Injection must come before attachView, because reading the lateinit presenter before it
        // is set throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        backImage.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
