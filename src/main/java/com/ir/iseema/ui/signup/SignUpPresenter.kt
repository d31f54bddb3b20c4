/*
 * Registers a new user with two chained network calls. addClient creates a client with a random
 * temporary password, then iseemaOpenAccount opens the account with that password and the returned
 * clientid. The loading indicator stays up across both calls and every failure path hides it. On
 * success the view shows a message and is sent to login after a delay.
 */
package com.ir.iseema.ui.signup

import android.os.Handler
import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.responses.GhasedakResponses.AddClientResponse
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.extensions.toJson
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger
import io.reactivex.functions.Consumer
import java.security.SecureRandom
import javax.inject.Inject
import timber.log.Timber

class SignUpPresenter @Inject constructor(val dataManager: DataManager) : BasePresenter<SignUpView>() {
    override fun onViewReady() {
        mvpView.initialization()
    }

    var isPhone = false

    fun signUp(cellNumber: String, isPhone: Boolean) {
        this.isPhone = isPhone
        mvpView.showLoading()
        // nextInt(900000) gives 0..899999, so the password is always six digits: 0 becomes 100000
        // and 899999 becomes 999999.
        val tempPass = SecureRandom().nextInt(900000) + 100000

        compositeDisposable.add(dataManager.addClient(cellNumber, tempPass.toString()).subscribe(Consumer{it: AddClientResponse ->
            Timber.d("addClient="+it.toJson())
            // When the response check fails, only the loading indicator is hidden here and the
            // account step is not started.
            if(ResponseHelper.checkSamphonyResponse(it, mvpView)) {

                openIseemaAccount(cellNumber,tempPass,it)
            }
            else{
                mvpView.hideLoading()
            }
        },Consumer{it: Throwable ->
            mvpView.hideLoading()
            mvpView.showError(it.message)
        }))

    }

    private fun openIseemaAccount(cellNumber: String, tempPass: Int, addClientResponse: AddClientResponse) {
        compositeDisposable.add(dataManager.iseemaOpenAccount(cellNumber,tempPass.toString(),addClientResponse.clientid).subscribe(Consumer {
            Timber.d("iseemaOpenAccountResponse="+it.toJson())
            mvpView.hideLoading()
            // Success needs both an HTTP success and a data value of "success" in any letter case.
            if(it.isSuccessful && it.data.equals("success",true))
            {
                mvpView.showMessageSuccess(R.string.register_success)
                // Navigates to login 3000 ms later, after the success message has been shown.
                Handler().postDelayed({mvpView.goToLogin()},3000)
            }

        },Consumer{
            MyLogger.e(it.message)
            mvpView.hideLoading()
            mvpView.showError(it.message)
        }))
    }

}
