/*
 * View contract for the forgot-password screen; it adds nothing to MvpView.
 */
package com.ir.iseema.ui.forgottenpasword

import com.ir.iseema.ui.base.MvpView

interface ForgottenPasswordView : MvpView {
}
