/*
 * Builds request header maps for two kinds of remote calls: signed headers for the app's own API,
 * and form-encoded headers for the Samphony endpoints. getHeaders fills a shared map with identity
 * values from DataManager, a cached random value and a seconds-rounded timestamp, then signs them
 * with HMACUtil. Both maps live in the companion object and are reused across calls. Each call
 * overwrites earlier entries and returns the same map instance, so a map held from an earlier call
 * changes too.
 */
package com.ir.iseema.data.remote

import com.ir.iseema.data.DataManager
import com.ir.iseema.util.HMACUtil
import java.util.TimeZone
import java.util.UUID

class HeadersUtils {
    companion object {
        private val DeviceId = "deviceId"
        private val UserToken = "userToken"
        private val TerminalType = "terminalType"
        private val Timestamp = "timestamp"
        private val Timezone = "timezone"
        private val Random = "random"
        private val IsTestUser = "isTestUser"
        private val Sp = "sp"
        private val hmac = "hmac"
        private val Group = "group"

        var headers = mutableMapOf<String, String>()
        var samphonyHeaders = mutableMapOf<String, String>()
        fun getHeaders(
            payload: String = "",
            group: String? = "",
            isphone: Boolean = true
        ): MutableMap<String, String> {
            headers[UserToken] = userToken()
            headers[TerminalType] = terminalType(isphone)
            headers[DeviceId] = deviceId()
            headers[Timestamp] = timestamp()
            headers[Timezone] = timezone()
            headers[Random] = random()
            // This must run after Timestamp and Random are stored, because getHMAC reads those two
            // values back from this map, so the signature covers exactly the values sent.
            headers[hmac] = getHMAC(payload, isphone).trim()
            headers[IsTestUser] = isTestUser()
            headers[Sp] = sp()
            // A group entry written by an earlier call stays in the map when a later call passes a
            // null or empty group.
            if (!group.isNullOrEmpty())
                headers[Group] = group
            return headers
        }

        fun getHeadersForSamphonyLogin(
        ): MutableMap<String, String> {
            samphonyHeaders["client_id"] = "YOUR_CLIENT_ID"
            samphonyHeaders["client_key"] =
                "YOUR_CLIENT_KEY"
            samphonyHeaders["life_time"] = "-1"
            samphonyHeaders["Content-Type"] = "application/x-www-form-urlencoded"
            samphonyHeaders["Accept"] = "application/json"
            samphonyHeaders["imei"] = getImei();
            samphonyHeaders["username"] = getImei();
            return samphonyHeaders
        }


        /**
         * Falls back to a fixed string when DataManager has no IMEI, so the imei and username
         * headers always get a value.
         */
        private fun getImei(): String {
            return DataManager.IMEI ?: "0000000000000000"
        }

        /**
         * This shares samphonyHeaders with the login builder, so entries written there are still
         * present here.
         */
        fun getHeadersForSamphony(token: String):  MutableMap<String, String>{
            samphonyHeaders["Content-Type"] = "application/x-www-form-urlencoded"
            samphonyHeaders["Accept"] = "application/json"
            samphonyHeaders["imei"] = getImei()
            samphonyHeaders["username"] = getImei()
            return samphonyHeaders
        }
        /**
         * An empty payload is signed as "{}", and a null result from makeHMAC becomes an empty
         * string.
         */
        fun getHMAC(payload: String, isphone: Boolean): String {
            return HMACUtil.makeHMAC(
                userToken(),
                if (payload.isEmpty()) "{}" else payload,
                deviceId(),
                headers[Random],
                terminalType(isphone),
                headers[Timestamp],
                timezone()
            ) ?: ""
        }

        /**
         * The UUID is created once and cached in DataManager, so later calls return the same value
         * for as long as it stays non-empty.
         */
        fun random(): String {
            if (DataManager.Random.isEmpty()) {
                DataManager.Random = UUID.randomUUID().toString()
            }
            return DataManager.Random
        }

        fun timezone(): String {
            return TimeZone.getDefault().id
        }

        /**
         * Integer division drops the millisecond part: 123456 / 1000 * 1000 gives 123000.
         */
        fun timestamp(): String {
            // Current time truncated to whole seconds, in milliseconds
            return (System.currentTimeMillis() / 1000 * 1000).toString()
        }

        fun deviceId(): String {
            return DataManager.DeviceId
        }

        fun userToken(): String {
            return DataManager.UserToken
        }

        fun isTestUser(): String {
            return "0"
        }

        fun sp(): String {
            return ""
        }

        fun terminalType(isphone: Boolean): String {
            return "2"
        }
    }
}
