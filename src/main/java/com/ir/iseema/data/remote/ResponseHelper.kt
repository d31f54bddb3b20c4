/*
 * Turns a server response into a pass/fail Boolean and, on failure, shows an error on the given
 * MvpView. checkResponse handles BaseResponse result codes through the StatusCode enum, and
 * checkSamphonyResponse handles GhasedakBaseResponse results. checkLogin only checks whether the
 * token is still valid and reports nothing to a view.
 */
package com.ir.iseema.data.remote

import com.ir.iseema.R
import com.ir.iseema.constants.StatusCode
import com.ir.iseema.data.model.responses.BaseResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GhasedakBaseResponse
import com.ir.iseema.extensions.toJson
import com.ir.iseema.ui.base.MvpView
import com.ir.iseema.ui.login.LoginView
import com.ir.iseema.util.MyLogger

class ResponseHelper {
    companion object {

        /**
         * Checks run in order: success or partial success returns true. The login-elsewhere
         * callback runs only for a LoginView. Otherwise the first StatusCode whose id matches
         * supplies the error message, and false is returned.
         */
        fun checkResponse(response: BaseResponse, view: MvpView): Boolean{
            if(response.resultCode == StatusCode.SUCCESS.id || response.resultCode == StatusCode.PARTIALLY_SUCCESS.id){
                return true
            }
            else if(response.resultCode == StatusCode.TheUserHasToLoginToOtherDevices.id && view is LoginView){
                view.userLoggedInOtherDevice()
                return false
            }
            else {
                for (statusCode in StatusCode.values()) {
                    if (statusCode.id == response.resultCode) {
                        view.showError(statusCode.message)
                        return false
                    }
                }
            }

            // Reached only when no StatusCode id matches, so the server's own description is
            // shown.
            view.showError(response.description)

            return false
        }

        fun checkSamphonyResponse(response: GhasedakBaseResponse, mvpView: MvpView): Boolean{
            return if(response.isSuccessful){
                MyLogger.report("Samphony response check ok", response.toJson(), mvpView.javaClass)
                true
            } else if(response.needRefreshToken()){
                MyLogger.report("Samphony response check error", response.toJson(), mvpView.javaClass)
                mvpView.showError(R.string.samphony_login_error)
                false
            } else{
                // Code 2 is shown with a local string; every other failure code shows the server's
                // message.
                if(response.code == 2){
                    mvpView.showError(R.string.mobile_error)
                } else {
                    mvpView.showError(response.message)
                }
                false
            }
        }

        /**
         * Returns false only for an expired or invalid token; any other code, even a failure,
         * counts as logged in.
         */
        fun checkLogin(response: BaseResponse): Boolean {
            return !(response.resultCode == StatusCode.UserTokenHasExpired.id ||
                    response.resultCode == StatusCode.UserTokenInvalid.id)
        }
    }

}
