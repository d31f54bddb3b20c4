/*
 * Shows the guest profile screen, whose two buttons open the login and sign-up activities. After
 * the layout is inflated, onViewCreated injects the presenter through the host activity's
 * component and attaches to it. The presenter's onViewReady then calls back initialization, which
 * wires the buttons.
 */
package com.ir.iseema.ui.userprofile.guest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ir.iseema.R
import com.ir.iseema.ui.base.BaseActivity
import com.ir.iseema.ui.base.BaseFragment
import com.ir.iseema.ui.login.LoginActivity
import com.ir.iseema.ui.signup.SignUpActivity
import com.ir.mydiet.extensions.inflate
import javax.inject.Inject

class GuestProfileFragment : BaseFragment(), GuestProfileView {
    companion object {
        fun newInstance(): GuestProfileFragment {
            return GuestProfileFragment()
        }
    }

    @Inject
    lateinit var presenter: GuestProfilePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container the safe call yields null, and no view is made.
        return container?.inflate(R.layout.fragment_guest_profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // The presenter is lateinit, so the injection above must come first; the host must be a
        // BaseActivity or the cast above throws.
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        view!!.findViewById<Button>(R.id.btnLogin).setOnClickListener { startActivity(Intent(context, LoginActivity::class.java)) }
        view!!.findViewById<Button>(R.id.btnRegister).setOnClickListener { startActivity(Intent(context, SignUpActivity::class.java)) }
    }
}
