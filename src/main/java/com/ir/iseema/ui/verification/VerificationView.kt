/*
 * View contract for the verification screen; it adds nothing to MvpView.
 */
package com.ir.iseema.ui.verification

import com.ir.iseema.ui.base.MvpView

interface VerificationView : MvpView {
}
