/*
 * Two gender values, each tied to a fixed integer id.
 */
package com.ir.iseema.data.model

enum class ISeemaGender(val id: Int) {

    Men(0),
    Women(1)

}
