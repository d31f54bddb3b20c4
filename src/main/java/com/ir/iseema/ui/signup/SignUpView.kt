/*
 * Contract for the sign-up screen; the presenter calls goToLogin after successful registration.
 */
package com.ir.iseema.ui.signup

import com.ir.iseema.ui.base.MvpView

interface SignUpView : MvpView {
    fun goToLogin()
}
