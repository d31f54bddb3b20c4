package com.ir.iseema.util

class FingerPrintCredentialsUtils {
    companion object {
        private const val delimiter = ","

        fun toCredentials(user: String, pass: String): String {
            return "$user$delimiter$pass"
        }

        /**
         * Splits on the first comma, so a username containing a comma comes back cut short. Any
         * failure returns "".
         */
        fun getUsername(credentials: String): String {
            return try {
                credentials.split(delimiter)[0]
            } catch (e: Exception) {
                ""
            }

        }

        fun getPassword(credentials: String): String {
            return try {
                // Everything after the first comma, commas in the password included; "" when the
                // string has no comma.
                credentials.split(delimiter, limit = 2)[1]
            } catch (e: Exception) {
                ""
            }

        }
    }

}
