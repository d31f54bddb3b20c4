/*
 * Callback for a tap on a transaction row's details link. The adapter passes the transaction's
 * type.
 */
package com.ir.iseema.ui.userprofile

interface TransactionItemListener {
    fun onItemDetailClick(invoiceId : String)
}
