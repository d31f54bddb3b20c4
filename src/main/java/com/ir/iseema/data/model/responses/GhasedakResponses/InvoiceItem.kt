/*
 * Holds one invoice record read from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName, so the Kotlin names can change freely while the quoted key strings must
 * match the payload exactly. Every value is kept as a String, including totals, tax figures, rates
 * and dates, so any parsing or arithmetic is left to the code that reads these objects.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson uses before filling fields by reflection. A key absent from the JSON therefore keeps
 * its default: null for every property except id, which is non-null and falls back to the empty
 * string. The keys admin_id and adminid are bound to separate properties, and neither is read in
 * place of the other. Because this is a data class, equals, hashCode and copy cover all
 * properties, so two invoices compare equal only when every field matches.
 */
data class InvoiceItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("s_companyphonenumber")
    val sCompanyphonenumber: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
    @SerializedName("c_state")
    val cState: String? = null,
    @SerializedName("invoicenumtemp")
    val invoicenumtemp: String? = null,
    @SerializedName("currencycode")
    val currencycode: String? = null,
    @SerializedName("userid")
    val userid: String? = null,
    @SerializedName("quoteid")
    val quoteid: String? = null,
    @SerializedName("currencyprefix")
    val currencyprefix: String? = null,
    @SerializedName("s_companystate")
    val sCompanystate: String? = null,
    @SerializedName("c_postcode")
    val cPostcode: String? = null,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("credit")
    val credit: String? = null,
    @SerializedName("s_invoicepayto")
    val sInvoicepayto: String? = null,
    @SerializedName("datepaid")
    val datepaid: String? = null,
    @SerializedName("s_companycity")
    val sCompanycity: String? = null,
    @SerializedName("c_economiccode")
    val cEconomiccode: String? = null,
    @SerializedName("c_national_code")
    val cNationalCode: String? = null,
    @SerializedName("currencysuffix")
    val currencysuffix: String? = null,
    @SerializedName("c_city")
    val cCity: String? = null,
    @SerializedName("taxrate")
    val taxrate: String? = null,
    @SerializedName("last_change")
    val lastChange: String? = null,
    @SerializedName("c_lastname")
    val cLastname: String? = null,
    @SerializedName("tax")
    val tax: String? = null,
    @SerializedName("c_nationalrecognition")
    val cNationalrecognition: String? = null,
    @SerializedName("credit_type")
    val creditType: String? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("lastname")
    val lastname: String? = null,
    @SerializedName("companyname")
    val companyname: String? = null,
    @SerializedName("subtotal")
    val subtotal: String? = null,
    @SerializedName("parent_id")
    val parentId: String? = null,
    @SerializedName("autopaid")
    val autopaid: String? = null,
    @SerializedName("admin_id")
    val adminId: String? = null,
    @SerializedName("adminid")
    val adminid: String? = null,
    @SerializedName("update_at")
    val updateAt: String? = null,
    @SerializedName("s_companyeconomiccode")
    val sCompanyeconomiccode: String? = null,
    @SerializedName("s_companyname")
    val sCompanyname: String? = null,
    @SerializedName("s_companypostalcode")
    val sCompanypostalcode: String? = null,
    @SerializedName("c_address2")
    val cAddress2: String? = null,
    @SerializedName("paymentmethod")
    val paymentmethod: String? = null,
    @SerializedName("c_address1")
    val cAddress1: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("admin_addcredit")
    val adminAddcredit: String? = null,
    @SerializedName("firstname")
    val firstname: String? = null,
    @SerializedName("invoicenum")
    val invoicenum: String? = null,
    @SerializedName("c_registernumber")
    val cRegisternumber: String? = null,
    @SerializedName("tax2")
    val tax2: String? = null,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("s_companynumber")
    val sCompanynumber: String? = null,
    @SerializedName("c_civil")
    val cCivil: String? = null,
    @SerializedName("rahkaran_subscriberid")
    val rahkaranSubscriberid: String? = null,
    @SerializedName("clientarea_renew")
    val clientareaRenew: String? = null,
    @SerializedName("expire_date")
    val expireDate: String? = null,
    @SerializedName("c_firstname")
    val cFirstname: String? = null,
    @SerializedName("duedate")
    val duedate: String? = null,
    @SerializedName("numdate")
    val numdate: String? = null,
    @SerializedName("taxrate2")
    val taxrate2: String? = null,
    @SerializedName("c_companyname")
    val cCompanyname: String? = null
)
