/*
 * Groups remaining days, transactions and user data; every field is mutable and starts null.
 */
package com.ir.iseema.data.model

data class Profile(
    var remainingDays:String? = null,
    var transactionList: List<ISeemaTransaction>? = null,
    var userData: UserData? = null,
)
