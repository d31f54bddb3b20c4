/*
 * The screen contract that UserProfilePresenter drives. Three showProfile overloads take the user
 * info, client details or invoices response, and the argument's type picks which one runs.
 */
package com.ir.iseema.ui.userprofile

import com.ir.iseema.data.model.responses.GhasedakResponses.GetClientDetailsResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.GetInvoicesResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.invoice.GetInvoiceResponse
import com.ir.iseema.data.model.responses.UserInfoResponse
import com.ir.iseema.ui.base.MvpView

interface UserProfileView : MvpView {

    fun showProfile(userInfoResponse: UserInfoResponse?)
    fun showProfile(clientDetailsResponse: GetClientDetailsResponse?)
    fun showProfile(getInvoicesResponse: GetInvoicesResponse?)
    /**
     * Receives null when the invoice request errors or its response fails the check.
     */
    fun showInvoiceDetailsDialog(invoice: GetInvoiceResponse?)
    fun setupFingerPrint()

    fun setProfileVerified()

    fun setPackageInfo(serviceTitle: String)

    fun goToMembership()

    /**
     * Called with true when a save starts and with false when it ends.
     */
    fun loadingUpdate(isLoading: Boolean)

    fun loadingChangePass(isLoading: Boolean)

    fun goHome()

}
