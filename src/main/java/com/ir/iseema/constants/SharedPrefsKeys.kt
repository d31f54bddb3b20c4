/*
 * Names used to open shared preferences, along with the keys for the values stored there.
 */
package com.ir.iseema.constants

class SharedPrefsKeys {
    companion object {
        /**
         * This is the preferences file name, not a key. It must not change, or values saved
         * earlier will not be found.
         */
        const val SharedPrefsName = "mydiet-prefs"

        const val UserName = "UserName"
        const val Password = "Password"
        const val IsFingerEnabled = "IsFingerEnabled"
        const val UserForRemember = "UserForRemember"
        const val UserToken = "UserToken"
        const val Suggestions = "Suggestions"
        const val UserGroup = "UserGroup"
        const val FingerCredentials = "FingerCredentials"
        const val CellNumber = "CellNumber"

        /**
         * The last two key values are the same as their constant names.
         */
        const val SAMPHONY_TOKEN = "SAMPHONY_TOKEN"

        const val PREF_KEY_REFRESH_ACCESS_TOKEN = "PREF_KEY_REFRESH_ACCESS_TOKEN"
    }
}
