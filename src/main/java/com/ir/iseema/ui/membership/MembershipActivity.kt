/*
 * The package list comes from the presenter through setData into the adapter. A purchase tap sends
 * the product id and the current promo code to presenter.onMembershipSelected. The presenter's
 * replies come back as openPaymentLink or purchaseDoneSuccessFully.
 */
package com.ir.iseema.ui.membership

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.ir.iseema.R
import com.ir.iseema.data.model.responses.GhasedakResponses.ProductItem
import com.ir.iseema.ui.base.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_membership.*

/**
 * Lists the membership packages; picking one places an order (with the promo code typed above
 * the list) and opens its invoice payment page in the browser.
 */
class MembershipActivity : BaseActivity(), MembershipView, MembershipRecyclerAdapter.MembershipRecyclerDelegate {

    @Inject
    lateinit var presenter: MembershipPresenter

    // Built when the activity is constructed, with this as the purchase delegate; initialization
    // then attaches it to the recycler.
    private val adapter = MembershipRecyclerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_membership)
        activityComponent().inject(this)
        // A missing UserId extra becomes an empty string. It is set before attachView and
        // onViewReady so the presenter holds it from the start.
        presenter.userId = intent.getStringExtra("UserId") ?: ""
        presenter.attachView(this)
        presenter.onViewReady()
    }

    override fun initialization() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        backImage.setOnClickListener { finish() }
        membershipRecycler.layoutManager = LinearLayoutManager(this)
        membershipRecycler.adapter = adapter
    }

    override fun setData(packages: List<ProductItem>) {
        adapter.setData(packages)
    }

    override fun onPurchase(productItem: ProductItem) {
        // A null pid is sent as an empty string. The promo code is read at tap time, so it may be
        // empty.
        presenter.onMembershipSelected(productItem.pid ?: "", promoCodeInput.text.toString())
    }

    override fun openPaymentLink(paymentUrl: String) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)))
    }

    /**
     * Nothing calls this: the presenter opens the invoice page (openPaymentLink) instead.
     */
    override fun openPaymentPortal(merchantId: String?, paymentParams: String?, additionalData: String?, userMsiSdn: String?) {
    }

    override fun purchaseDoneSuccessFully() {
        showMessageSuccess(R.string.membership_purchase_success)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
