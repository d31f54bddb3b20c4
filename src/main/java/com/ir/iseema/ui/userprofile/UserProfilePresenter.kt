/*
 * Runs the user profile screen. It calls DataManager, sends results to UserProfileView through
 * mvpView, and keeps every subscription in compositeDisposable. When the view is ready it loads in
 * a chain: client details, then invoices, then the active service. Each step starts from the
 * previous stream's completion callback, so an error ends the chain. Other methods answer user
 * actions such as saving the profile, changing the password, showing an invoice or logging out.
 */
package com.ir.iseema.ui.userprofile

import android.os.Handler

import com.ir.iseema.R
import com.ir.iseema.data.DataManager
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import com.ir.iseema.util.MyLogger

import timber.log.Timber

import javax.inject.Inject

class UserProfilePresenter @Inject constructor(
        val dataManager: DataManager
) : BasePresenter<UserProfileView>() {


    override fun onViewReady() {
        // The view is set up before loading starts so it can take the results.
        mvpView.initialization()
        loadProfile()
    }

    fun checkForFingerPrint(): Boolean {
        return dataManager.isFingerPrintLoginEnabled()
    }

    fun buyMembershipCredit() {
        mvpView.goToMembership()
    }

    fun saveData(firstName: String?, lastName: String?, cellNumber: String, email: String?, nationalCode: String, city: String, state: String) {
        // The loading flag is cleared in both the success and the error callback.
        mvpView.loadingUpdate(true)
        compositeDisposable.add(
                dataManager.updateClient(cellNumber, firstName, lastName, nationalCode, email, city, state)
                        .subscribe({
                            mvpView.loadingUpdate(false)
                            // Success is reported, and the profile marked verified, only when the
                            // response passes ResponseHelper's check.
                            if (ResponseHelper.checkSamphonyResponse(it, mvpView)) {
                                mvpView.showMessageInfo(R.string.profile_save_success)
                                mvpView.setProfileVerified()
                            }
                        }, {
                            MyLogger.ex(it.localizedMessage)
                            mvpView.loadingUpdate(false)
                        })
        )
    }

    private fun loadProfile() {
        loadProfile_UserInfo()
    }

    private fun loadActiveService() {
        compositeDisposable.add(
                dataManager.loadActiveService()
                        .subscribe({
                            // Only the first service's name is shown. An empty list clears the
                            // text.
                            if (it.size > 0)
                                mvpView.setPackageInfo(it[0].productsName.toString())
                            else mvpView.setPackageInfo("")
                        }, {
                            MyLogger.e("ERROOORRR" + it.localizedMessage)
                        }, {
                            Timber.d("COMPLEEETTE")
                        })
        )
    }

    /**
     * Step two of the load chain. Its completion starts loadActiveService.
     */
    private fun loadProfileTransactionList() {
        compositeDisposable.add(
                dataManager.getInvoices()
                        .subscribe({
                            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                                mvpView.showProfile(it)
                        }, {
                            MyLogger.ex(it.message)
                        }, {
                            loadActiveService()
                        })
        )
    }

    /**
     * Step one of the load chain. Its completion starts loadProfileTransactionList.
     */
    private fun loadProfile_UserInfo() {
        compositeDisposable.add(
                dataManager.getClientsDetails()
                        .subscribe({
                            if (ResponseHelper.checkSamphonyResponse(it, mvpView)) {
                                mvpView.showProfile(it)
                                // The user id is stored on the DataManager type itself, so it is
                                // shared beyond this presenter.
                                DataManager.UserId = it.userid
                            }
                        }, {
                            MyLogger.ex(it.message)
                        }, {
                            loadProfileTransactionList()
                        })
        )
    }


    fun logOut() {
        dataManager.logOut()
        mvpView.showMessageSuccess("با موفقیت از حساب کاربری خارج شدید")
        // The 1500 ms delay keeps the message visible before going home. Handler() binds to the
        // calling thread's Looper, so this must run on a thread that has one.
        Handler().postDelayed({
            mvpView.goHome()
        }, 1500)
    }

    fun loadInvoiceDetail(invoiceId: String) {
        compositeDisposable.add(
                dataManager.getInvoice(invoiceId)
                        .subscribe({
                            // The dialog always opens. It gets null when the response fails the
                            // check or the request errors.
                            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                                mvpView.showInvoiceDetailsDialog(it)
                            else
                                mvpView.showInvoiceDetailsDialog(null)
                        }, {
                            MyLogger.e(it.localizedMessage)
                            mvpView.showInvoiceDetailsDialog(null)

                        })
        )

    }

    fun changePassword(newPass: String) {

        mvpView.loadingChangePass(true)
        compositeDisposable.add(

                dataManager.changePassword(newPass)
                        .doAfterTerminate { mvpView.loadingChangePass(false) }
                        .subscribe({
                            if (ResponseHelper.checkSamphonyResponse(it, mvpView))
                                mvpView.showMessageInfo(R.string.change_password_success)
                        }, {
                            MyLogger.ex(it.localizedMessage)
                        })
        )

    }

    fun setFingerPrintEnabled(isEnabled: Boolean) {
        dataManager.setFingerPrintLoginEnabled(isEnabled)
    }

    fun checkOldPass(pass: String): Boolean {
        return true
    }


}
