package com.ir.iseema.ui.membership

import com.ir.iseema.data.model.responses.GhasedakResponses.ProductItem
import com.ir.iseema.ui.base.MvpView

/**
 * Screen contract the membership presenter drives: showing the product list, errors and loading
 * through MvpView, the payment URL, and a completed purchase.
 */
interface MembershipView : MvpView {
    fun setData(packages: List<ProductItem>)
    fun openPaymentPortal(
        merchantId: String?,
        paymentParams: String?,
        additionalData: String?,
        userMsiSdn: String?
    )

    fun notifyUser(message: String)
    fun purchaseDoneSuccessFully()
    fun openPaymentLink(paymentUrl: String)
}
