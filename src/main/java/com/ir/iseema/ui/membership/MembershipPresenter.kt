/*
 * Drives the membership purchase screen: when the view is ready it loads products, hides those
 * marked hidden, sorts them by monthly rial price and hands them to the view. Choosing a package
 * places an order, then fetches two hashes together to build a payment URL for the view to open.
 * After payment, verifyPayment checks the gateway reply and, on code "1", stores the reference
 * number and asks for a payment enquiry, which reports success only for bank status "0". Every
 * subscription goes into compositeDisposable, and the enquiry reads userId, refNo and financeId
 * from this object's fields.
 */
package com.ir.iseema.ui.membership

import com.ir.iseema.data.DataManager
import com.ir.iseema.data.model.responses.GhasedakResponses.CreateHashResponse
import com.ir.iseema.data.model.responses.GhasedakResponses.ProductItem
import com.ir.iseema.data.remote.IseemaServiceUrlHelper
import com.ir.iseema.data.remote.ResponseHelper
import com.ir.iseema.ui.base.BasePresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject

class MembershipPresenter @Inject constructor(val dataManager: DataManager) :
        BasePresenter<MembershipView>() {

    private val merchantId = "3024"
    /**
     * userId and financeId are only read here, so whoever holds the presenter must assign them
     * before a payment is verified, or empty strings go to the enquiry; refNo is filled by
     * verifyPayment.
     */
    var userId: String = ""
    var refNo: String = ""
    var financeId: String = ""

    override fun onViewReady() {
        mvpView.initialization()
        getPackagesFromServer()
    }

    private fun getPackagesFromServer() {
        compositeDisposable.add(
                dataManager.products
                        .subscribe({ response ->
                            if (response != null && ResponseHelper.checkSamphonyResponse(
                                            response, mvpView
                                    )
                            ) {
                                // A missing product list yields an empty list. Sorting by a
                                // nullable price puts items without a monthly price first, e.g.
                                // prices 30000, null, 10000 become null, 10000, 30000.
                                val packages: List<ProductItem> = response.products
                                        ?.product
                                        ?.filter {
                                            // The comparison is case-sensitive, and a null hidden
                                            // value is not equal to "on", so such items stay in
                                            // the list.
                                            !it.hidden.equals("on")
                                        }
                                        ?.sortedBy {
                                            return@sortedBy it.pricing?.rial?.monthly
                                        }
                                        ?: mutableListOf()

                                mvpView.setData(packages)
                            }
                        }, { error ->
                            mvpView.showError(error.message)
                        })
        )
    }

    /**
     * Loading is shown before the order request and hidden on both success and error; when the
     * response check fails, no payment link is opened.
     */
    fun onMembershipSelected(packageId: String, promocode: String) {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager.addOrder(packageId, promocode)
                        .subscribe({ response ->
                            mvpView.hideLoading()
                            if (ResponseHelper.checkSamphonyResponse(response, mvpView))
                                openPaymentLink(response.invoiceid.toString())
                        }, { error ->
                            mvpView.hideLoading()
                            mvpView.showError(error.message)
                        })
        )
    }

    /**
     * zip waits for both hash requests and pairs their results; if either fails, the error handler
     * runs and nothing is opened. The phone-number hash fills two argument slots of the URL.
     */
    private fun openPaymentLink(invoiceId: String) {
        compositeDisposable.add(
                Flowable.zip(
                        dataManager.createHash(DataManager.ClientId),
                        dataManager.createHash(dataManager.userName),
                        BiFunction<CreateHashResponse, CreateHashResponse, ResultModel>
                        { imei, phoneNumber ->
                            ResultModel(imei.hash, phoneNumber.hash)
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mvpView.openPaymentLink(
                                    IseemaServiceUrlHelper.paymentUrl(
                                            DataManager.ClientId,
                                            it.phoneNumber,
                                            invoiceId,
                                            dataManager.samphonyToken,
                                            it.imei,
                                            it.phoneNumber
                                    )
                            )
                        }, { error -> mvpView.showError(error.message) })
        )
    }

    /**
     * Carries the pair of hashes out of zip, named after the lambda's parameters.
     */
    data class ResultModel(val imei: String, val phoneNumber: String)

    /**
     * A null response is ignored with no message. Any code other than "1" is shown to the user
     * as-is as the error text.
     */
    fun verifyPayment(merchantId: String?, refNumber: String?) {
        compositeDisposable.add(
                dataManager.verifyPayment(merchantId, refNumber, dataManager.cellNumber)
                        .subscribe({ response ->
                            if (response != null) {
                                Timber.e(
                                        "responseCode<"
                                                + response.responseCode
                                                + "> amount<"
                                                + response.amount
                                                + "> sWRefNum<"
                                                + response.sWRefNum
                                                + ">"
                                )
                                // Only on this code is the reference number kept in refNo, which
                                // the enquiry sends next.
                                if (response.responseCode.equals("1")) {
                                    refNo = refNumber.toString()
                                    enquryPayemtn()
                                } else {
                                    mvpView.showError(response.responseCode)
                                }
                            }
                        }, { error ->
                            mvpView.showError(error.message)
                        })
        )
    }

    private fun enquryPayemtn() {
        mvpView.showLoading()
        compositeDisposable.add(
                dataManager
                        .getPaymentEnquiry(userId, refNo, financeId)
                        .subscribe({ response ->
                            mvpView.hideLoading()
                            // Success needs an empty or null error and response code "1"; within
                            // that, only gateway status "0" calls purchaseDoneSuccessFully, and
                            // any other status, or no enquiry info, shows nothing.
                            if (response.error.isNullOrEmpty() && response.responseCode.equals(1.toString())) {
                                if (response.paymentEnquiryInfo?.bankGatewayStatus.equals("0"))
                                    mvpView.purchaseDoneSuccessFully()
                            } else
                                mvpView.showError(response.error)
                        }, {
                            error ->
                            mvpView.hideLoading()
                            mvpView.showError(error.localizedMessage)
                        })
        )
    }
}
