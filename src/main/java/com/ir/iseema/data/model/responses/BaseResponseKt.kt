/*
 * Adds a null-safe check on any BaseResponse that reports failures to a sign-up view.
 */
@file:JvmName("BaseResponseKt")

package com.ir.iseema.data.model.responses

import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.signup.SignUpView

fun BaseResponse?.check(mvpView: SignUpView?):Boolean {
    return if (this==null) {
        mvpView?.showError("خطای نامشخص")
        false
    }else{
        // mvpView must be non-null on this path, or the !! throws.
        ResponseHelper.checkResponse(this, mvpView!!)
    }
}
