/*
 * Stores string values encrypted with AES/CBC in a private preferences file named after the
 * package, under a key hashed from the package name plus ANDROID_ID. putString writes a fresh
 * random 16-byte IV followed by the ciphertext, Base64-encoded; getString splits that layout back
 * apart, so both must keep the same IV length and transformation.
 */
package com.ir.iseema.util

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Preferences whose values are stored AES-encrypted (key derived from the package name and the
 * device's ANDROID_ID), for passwords and credentials.
 */
class SecurePreferences(context: Context) {

    private val preferences: SharedPreferences =
            context.getSharedPreferences(context.packageName + "-secure-prefs", Context.MODE_PRIVATE)
    /**
     * SHA-256 yields 32 bytes, so the cipher runs as AES-256; a different ANDROID_ID gives a
     * different key, and getString then falls back to its default.
     */
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(
            (context.packageName + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
                    .toByteArray(Charsets.UTF_8)), "AES")

    fun putString(name: String, value: String?) {
        // A null value deletes the entry instead of storing anything.
        if (value == null) {
            remove(name)
            return
        }
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val encrypted = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        preferences.edit().putString(name, Base64.encodeToString(encrypted, Base64.NO_WRAP)).apply()
    }

    fun getString(name: String, defaultValue: String? = null): String? {
        val stored = preferences.getString(name, null) ?: return defaultValue
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes.copyOfRange(0, 16)))
            String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)), Charsets.UTF_8)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun remove(name: String) {
        preferences.edit().remove(name).apply()
    }
}
