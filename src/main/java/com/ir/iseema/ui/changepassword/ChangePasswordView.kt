/*
 * Contract for the change-password screen that adds nothing beyond MvpView.
 */
package com.ir.iseema.ui.changepassword

import com.ir.iseema.ui.base.MvpView

interface ChangePasswordView : MvpView
