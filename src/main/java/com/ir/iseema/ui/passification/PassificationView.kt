/*
 * Declares the passification screen's view contract, adding nothing to MvpView.
 */
package com.ir.iseema.ui.passification

import com.ir.iseema.ui.base.MvpView

interface PassificationView : MvpView { }
