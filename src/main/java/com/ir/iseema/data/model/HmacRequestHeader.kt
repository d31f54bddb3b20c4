/*
 * Mutable holder for request header values, each starting as an empty string until set.
 */
package com.ir.iseema.data.model

class HmacRequestHeader {
    var rnd: String = ""
    var tS1: String = ""
    var tsz: String = ""
    var deviceId: String = ""
    var terminalType: String = ""
    var token: String = ""
}
