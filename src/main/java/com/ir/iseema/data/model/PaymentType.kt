/*
 * Maps each payment mode to the integer id used for it.
 */
package com.ir.iseema.data.model

enum class PaymentType(val id: Int) {
    PrePaid(0),
    PostPaid(1),
    GenerationCharges(2)
}
