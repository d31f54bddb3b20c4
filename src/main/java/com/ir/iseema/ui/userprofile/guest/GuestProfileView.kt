/*
 * View contract for the guest profile screen; it adds nothing to MvpView.
 */
package com.ir.iseema.ui.userprofile.guest

import com.ir.iseema.ui.base.MvpView

interface GuestProfileView : MvpView {

}
