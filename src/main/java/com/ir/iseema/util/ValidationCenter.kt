/*
 * Checks user input before use. Name, email, password and OTP checks reject only null or empty
 * text. A cell number goes through fixNumberPrefix and must then carry a listed prefix and be
 * exactly eleven characters long. A national code must be ten digits that pass checkCodeMeli's
 * weighted check digit.
 */
package com.ir.iseema.util

import com.ir.iseema.extensions.fixNumberPrefix

class ValidationCenter {

    companion object {
        fun validateUserName(name: String?): Boolean {
            return name != null && name != ""
        }

        fun validateEmail(email: String?): Boolean {
            return email != null && email != ""
        }

        fun validateCellNumber(cellNumberInput: String?): Boolean {
            val cellNumber = cellNumberInput?.fixNumberPrefix()
            // Prefix and length must both hold, so a number starting with 09 needs nine more
            // characters.
            return cellNumber != null && cellNumber != "" && (cellNumber.startsWith("09") ||
                    cellNumber.startsWith("989") || cellNumber.startsWith("+989") || cellNumber.startsWith(
                "00989"
            )) && cellNumber.length == 11

        }

        fun validatePassword(password: String?): Boolean {
            return password != null && password != ""
        }

        fun validateOtp(otp: String?): Boolean {
            return otp != null && otp != ""
        }

        fun validateNationalCode(nationalCode: String): Boolean {
            return nationalCode.isNotEmpty() && nationalCode.length == 10 &&
                    checkCodeMeli(nationalCode)
        }

        fun checkCodeMeli(nationalCode: String): Boolean {
            val L = nationalCode.length
            // ten-digit codes can exceed the Int range; a code with any other character than a
            // digit is no code
            if (L < 8 || !nationalCode.all { it.isDigit() } || nationalCode.toLong() == 0L) return false
            var nationalCode = nationalCode
            nationalCode = "0000$nationalCode"
            // Left-pads to exactly ten digits: for L = 8, the twelve padded characters lose their
            // first two.
            nationalCode = nationalCode.substring(L + 4 - 10)
            if (nationalCode.substring(3, 9).toInt() == 0) return false
            val c = nationalCode.substring(9, 10).toInt()
            var s = 0
            for (i in 0..8) s += nationalCode.substring(i, i + 1).toInt() * (10 - i)
            s = s % 11
            // The first nine digits, weighted 10 down to 2, are summed mod 11; e.g. 0000000019
            // gives s = 2, so the check digit c must be 11 - 2 = 9.
            return s < 2 && c == s || s >= 2 && c == 11 - s
        }
    }
}
