/*
 * Action names for the Ghasedak service, grouped by invoices, clients, orders, products and
 * services, and accounts. Most values are not spelled or cased like their constant names.
 */
package com.ir.iseema.constants

class GhasedakActions {
    companion object {
        const val GetInvoice = "GetInvoice"
        const val GetInvoices = "GetInvoices"

        const val AddInvoicePayment = "addInvoicePayment"

        const val Mobile = "mobile"
        const val AddClient = "addClient"
        const val UpdateClient = "UpdateClient"

        const val GetClientsDetails = "getClientsDetails"

        const val AddOrder = "addOrder"

        const val GetProducts = "GetProducts"
        const val GetProductsGroup = "getProductsGroup"
        /**
         * GetServices and LoadActiveService have the same value, so the string alone cannot tell
         * which one was used.
         */
        const val GetServices = "getservices"
        const val LoadActiveService = "getservices"

        const val ChangePassword = "changepassword"
        /**
         * The four account actions below use all-lowercase or mixed case, unlike the constant
         * names.
         */
        const val IseemaChangePass = "iseemachangepass"
        const val IseemaOpenaccount = "iseemaOpenaccount"
        const val IseemaForgotPass = "iseemaforgotpass"
        const val CreateHash = "createHash"
    }
}
