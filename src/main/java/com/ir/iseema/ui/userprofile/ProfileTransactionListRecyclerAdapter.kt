/*
 * Lists a user's transactions under a header row. setData swaps in a new list with an empty
 * ISeemaTransaction at index 0, so after any call the item count is the data size plus one. Each
 * view holder binds by position. Index 0 gets the title colour, and later rows get the
 * transaction's texts in white plus a details link that reports the transaction's type to the
 * TransactionItemListener. When only the header is present, every row is hidden.
 */
package com.ir.iseema.ui.userprofile

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.ISeemaTransaction
import com.ir.iseema.extensions.underline
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean

class ProfileTransactionListRecyclerAdapter(private val context: Context
                                            , val listener: TransactionItemListener)
    : RecyclerView.Adapter<ProfileTransactionListRecyclerAdapter.ProfileTransactionViewHolder>() {

    /**
     * Filled only by setData, so it stays empty until the first call and the count is 0.
     */
    private var iSeemaTransactions: MutableList<ISeemaTransaction> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileTransactionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_proflie_transacrion_list, parent, false)
        return ProfileTransactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileTransactionViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return iSeemaTransactions.size
    }

    /**
     * The header alone is no data.
     */
    fun hasData(): Boolean {
        // For example, setData(emptyList()) leaves size 1 and returns false, while one transaction
        // gives size 2 and returns true.
        return iSeemaTransactions.size > 1
    }

    fun setData(data: List<ISeemaTransaction>) {
        // The list is replaced. The first row is an empty entry used as the header
        iSeemaTransactions.clear()
        iSeemaTransactions.add(ISeemaTransaction())
        iSeemaTransactions.addAll(data)
        notifyDataSetChanged()
    }

    inner class ProfileTransactionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val type: TextView = mView.findViewById(R.id.type)
        val date: TextView = mView.findViewById(R.id.date)
        val txtDetails: TextView = mView.findViewById(R.id.txtDetails)
        val price: TextView = mView.findViewById(R.id.price)

        fun bindData(position: Int) {
            // This uses the adapter's item count. A count of 1 means the list holds only the
            // header, so the row is hidden.
            if (itemCount > 1) {
                // A row hidden while the list held only its header shows again.
                setVisibleGoneWithBoolean(mView, true)
                if (position == 0) {
                    setTitleColor()
                } else
                    setItemTexts(iSeemaTransactions[position])
            } else
                setVisibleGoneWithBoolean(mView, false)
        }

        /**
         * Only colours change here. The header's labels are not set, so they keep whatever text
         * they already hold.
         */
        private fun setTitleColor() {
            val color = ContextCompat.getColor(context, R.color.title_color)
            type.setTextColor(color)
            date.setTextColor(color)
            txtDetails.setTextColor(color)
            price.setTextColor(color)
        }

        private fun setItemTexts(transaction: ISeemaTransaction) {
            // A reused header row gets the rows' colour back.
            val color = ContextCompat.getColor(context, R.color.white)
            listOf(type, date, txtDetails, price).forEach { it.setTextColor(color) }
            type.text = transaction.type
            date.text = transaction.date
            // The details label takes no transaction field. The text already in the view is read
            // back and underlined.
            val detailsText = txtDetails.text.toString()
            txtDetails.text = underline(detailsText, detailsText)
            // The listener is set on every bind, so a recycled row reports the transaction it now
            // shows by passing its type.
            txtDetails.setOnClickListener {
                listener.onItemDetailClick(transaction.type)
            }
            price.text = transaction.price

        }

    }
}
