/*
 * makeLoginPassword accepts the login fields and a TerminalType, ignores them all and returns
 * null.
 */
package com.ir.iseema.util

import com.ir.iseema.data.model.TerminalType

class ServiceUtil {
    companion object {
        fun makeLoginPassword(
            random: String, encryToken: String, userID: String, terminalId: String, ip: String,
            macAddress: String, reserved: String, terminalType: TerminalType, reserved1: String
        ): String? {
            return null
        }
    }
}
