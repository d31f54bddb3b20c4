/*
 * Lists membership products as rows, each shown through a MembershipButton whose click passes that
 * row's ProductItem to the delegate. Rows come from an internal list that setData appends to.
 */
package com.ir.iseema.ui.membership

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ir.iseema.R
import com.ir.iseema.data.model.responses.GhasedakResponses.ProductItem
import com.ir.iseema.util.membershipbutton.MembershipButton

class MembershipRecyclerAdapter constructor(private val membershipRecyclerDelegate: MembershipRecyclerDelegate) :
        RecyclerView.Adapter<MembershipRecyclerAdapter.MembershipViewHolder>() {

    private val packages = mutableListOf<ProductItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.row_membership_list, parent, false)
        return MembershipViewHolder(view)
    }

    override fun onBindViewHolder(holder: MembershipViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    fun hasData(): Boolean {
        return packages.isNotEmpty()
    }

    /**
     * Appends instead of replacing, so calling it twice with the same products shows each one
     * twice; hasData lets a caller check before loading again.
     */
    fun setData(data: List<ProductItem>) {
        packages.addAll(data)
        notifyDataSetChanged()
    }

    inner class MembershipViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val membershipButton: MembershipButton = mView.findViewById(R.id.membershipButton)

        /**
         * The click listener is set again on every bind, so a recycled holder reports the item at
         * its current position.
         */
        fun bindData(position: Int) {
            val productItem = packages[position]

            membershipButton.setOnClick(
                    object : MembershipButton.OnClick
                    {
                        override fun clicked() {
                            membershipRecyclerDelegate.onPurchase(productItem)
                        }
                    })

            setItemTexts(productItem)
        }

        private fun setItemTexts(userPackage: ProductItem) {
            val name = userPackage.name
            val monthly: Float? = userPackage.pricing?.rial?.monthly
            // "%.0f" drops decimals using the default locale, e.g. 150000.0 becomes "150000"; a
            // null monthly price formats as "null".
            val price = String.format("%.0f", monthly)

            membershipButton.setData(name, price)
        }
    }

    interface MembershipRecyclerDelegate {
        fun onPurchase(productItem: ProductItem)
    }
}
