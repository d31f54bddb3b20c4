/*
 * Holds the client record that Gson builds from a Ghasedak client-details JSON reply, matching
 * each JSON key to one constructor property through its SerializedName annotation. The class adds
 * no logic; callers read the fields straight off the parsed object. Every field is nullable and
 * defaults to null, so a key the server leaves out gives a null value rather than a parse failure.
 * The class inherits from GhasedakBaseResponse, so the same parsed object also carries whatever
 * fields that base declares.
 */
package com.ir.iseema.data.model.responses.GhasedakResponses

import com.google.gson.annotations.SerializedName

/**
 * Gson matches on the annotation string, not the Kotlin name. A property can therefore be renamed
 * freely, as with autopaid_invoice read into autopaidInvoice, but an annotation string must match
 * the server key exactly, spelling included, or that field stays null. Because every constructor
 * parameter has a default, Kotlin also emits a no-argument constructor for Gson to use. Most
 * values are typed as String even where they look numeric or boolean, such as id, credit, groupid
 * or taxexempt, so callers must convert them themselves. Only twofaenabled is a Boolean and only
 * phonecc is an Int. A reply carrying a value Gson cannot read into one of those two types fails
 * the whole parse instead of leaving that one field null. Being a data class, it gets equals,
 * hashCode, copy and toString built from every one of these properties.
 */
data class GetClientDetailsResponse(
    @SerializedName("country") val country: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("cctype") val cctype: String? = null,
    @SerializedName("countrycode") val countrycode: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("userid") val userid: String? = null,
    @SerializedName("twofaenabled") val twofaenabled: Boolean? = null,
    @SerializedName("customfields1") val customfields1: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("autopaid_invoice") val autopaidInvoice: String? = null,
    @SerializedName("defaultgateway") val defaultgateway: String? = null,
    @SerializedName("registrationDate") val registrationDate: String? = null,
    @SerializedName("ordercontact") val ordercontact: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("credit") val credit: String? = null,
    @SerializedName("customfields2") val customfields2: String? = null,
    @SerializedName("identification_no") val identificationNo: String? = null,
    @SerializedName("lastlogin") val lastlogin: String? = null,
    @SerializedName("groupid") val groupid: String? = null,
    @SerializedName("postcode") val postcode: String? = null,
    @SerializedName("countryname") val countryname: String? = null,
    @SerializedName("oss_subscriberid") val ossSubscriberid: String? = null,
    @SerializedName("overrideautoclose") val overrideautoclose: String? = null,
    @SerializedName("securityqans") val securityqans: String? = null,
    @SerializedName("taxexempt") val taxexempt: String? = null,
    @SerializedName("lastname") val lastname: String? = null,
    @SerializedName("overideduenotices") val overideduenotices: String? = null,
    @SerializedName("companyname") val companyname: String? = null,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("admin_id") val adminId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("firstname") val firstname: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("fullstate") val fullstate: String? = null,
    @SerializedName("phonenumber") val phonenumber: String? = null,
    @SerializedName("separateinvoices") val separateinvoices: String? = null,
    @SerializedName("identification_type") val identificationType: String? = null,
    @SerializedName("sazmanid") val sazmanid: String? = null,
    @SerializedName("nationalrecognition") val nationalrecognition: String? = null,
    @SerializedName("latefeeoveride") val latefeeoveride: String? = null,
    @SerializedName("statecode") val statecode: String? = null,
    @SerializedName("phonenumberformatted") val phonenumberformatted: String? = null,
    @SerializedName("currency_code") val currencyCode: String? = null,
    @SerializedName("phonecc") val phonecc: Int? = null,
    @SerializedName("civil") val civil: String? = null,
    @SerializedName("receive_sms") val receiveSms: String? = null,
    @SerializedName("billingcid") val billingcid: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("economiccode") val economiccode: String? = null,
    @SerializedName("registernumber") val registernumber: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("rahkaran_subscriberid") val rahkaranSubscriberid: String? = null,
    @SerializedName("national_code") val nationalCode: String? = null,
    @SerializedName("emailoptout") val emailoptout: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("securityqid") val securityqid: String? = null,
    @SerializedName("summery") val summery: String? = null,
    @SerializedName("fathername") val fathername: String? = null,
    @SerializedName("cclastfour") val cclastfour: String? = null,
    @SerializedName("disableautocc") val disableautocc: String? = null,
    @SerializedName("certificate_no") val certificateNo: String? = null,
    @SerializedName("fullname") val fullname: String? = null,
    @SerializedName("faxnumber") val faxnumber: String? = null
) : GhasedakBaseResponse()
