/*
 * Exposes the user's stored state as properties: token, names, group and flags are read and
 * written straight in the injected SharedPreferences, while password and fingerCredentials go
 * through SecurePreferences, which encrypts them. Each setter writes with apply(), so the disk
 * write is asynchronous but the next read already sees the new value. Setting a string to null
 * removes its key, so the getter then returns null.
 */
package com.ir.iseema.util

import android.content.SharedPreferences
import com.ir.iseema.constants.SharedPrefsKeys
import javax.inject.Inject

/**
 * Stored user state: plain values in the app preferences, passwords and credentials in
 * SecurePreferences.
 */
class SharedPrefsHelper @Inject constructor(
        private val preferences: SharedPreferences,
        private val securePreferences: SecurePreferences
) {

    /**
     * Kept as plain text, unlike password and fingerCredentials.
     */
    var userToken: String?
        get() = preferences.getString(SharedPrefsKeys.UserToken, null)
        set(value) = putString(SharedPrefsKeys.UserToken, value)

    var userName: String?
        get() = preferences.getString(SharedPrefsKeys.UserName, null)
        set(value) = putString(SharedPrefsKeys.UserName, value)

    var cellNumber: String?
        get() = preferences.getString(SharedPrefsKeys.CellNumber, null)
        set(value) = putString(SharedPrefsKeys.CellNumber, value)

    var userGroup: String?
        get() = preferences.getString(SharedPrefsKeys.UserGroup, null)
        set(value) = putString(SharedPrefsKeys.UserGroup, value)

    var samphonyToken: String?
        get() = preferences.getString(SharedPrefsKeys.SAMPHONY_TOKEN, null)
        set(value) = putString(SharedPrefsKeys.SAMPHONY_TOKEN, value)

    /**
     * Defaults to false when never set; written directly because putString handles only strings.
     */
    var isFingerEnabled: Boolean
        get() = preferences.getBoolean(SharedPrefsKeys.IsFingerEnabled, false)
        set(value) = preferences.edit().putBoolean(SharedPrefsKeys.IsFingerEnabled, value).apply()

    /** Remember-me user name. */
    var userForRemember: String?
        get() = preferences.getString(SharedPrefsKeys.UserForRemember, null)
        set(value) = putString(SharedPrefsKeys.UserForRemember, value)

    /** Remember-me password. */
    var password: String?
        get() = securePreferences.getString(SharedPrefsKeys.Password)
        set(value) = securePreferences.putString(SharedPrefsKeys.Password, value)

    /** "user,pass" as built by FingerPrintCredentialsUtils.toCredentials. */
    var fingerCredentials: String?
        get() = securePreferences.getString(SharedPrefsKeys.FingerCredentials)
        set(value) = securePreferences.putString(SharedPrefsKeys.FingerCredentials, value)

    /**
     * Removing on null keeps an absent value apart from an empty string, which would be stored as
     * it is.
     */
    private fun putString(key: String, value: String?) {
        if (value == null) preferences.edit().remove(key).apply()
        else preferences.edit().putString(key, value).apply()
    }
}
