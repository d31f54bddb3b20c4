/*
 * Signs request fields with HmacSHA256, keyed by the SHA-256 digest of the user token, and returns
 * the MAC Base64-encoded on one line (NO_WRAP); nothing is kept between calls.
 */
package com.ir.iseema.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a request: HmacSHA256 keyed with SHA-256(userToken) over
 * payload|deviceId|random|terminalType|timestamp|timezone, Base64 encoded.
 */
class HMACUtil {
    companion object {
        fun makeHMAC(userToken: String, payload: String, deviceId: String, random: String?,
                     terminalType: String, timestamp: String?, timezone: String): String? {
            val key = MessageDigest.getInstance("SHA-256").digest(userToken.toByteArray(Charsets.UTF_8))
            // A null random or timestamp becomes an empty field, so there are still six fields:
            // ("p","d",null,"t",null,"z") is signed as "p|d||t||z".
            val data = listOf(payload, deviceId, random ?: "", terminalType, timestamp ?: "", timezone)
                    .joinToString("|")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(key, "HmacSHA256"))
            return Base64.encodeToString(mac.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
    }
}
