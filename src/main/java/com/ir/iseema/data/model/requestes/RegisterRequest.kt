/*
 * Defines the request body for registration, a Gson-serializable set of device and build details
 * plus deviceId, macAddress, packageName and terminalType, each sent under the JSON key named in
 * its SerializedName annotation.
 */
package com.ir.iseema.data.model.requestes

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so callers may fill any subset through
 * named arguments. Under Gson's default settings, null fields are left out of the JSON.
 * Numeric-looking values such as VERSION_SDK_INT also travel as strings.
 */
data class RegisterRequest(
    @SerializedName("BOARD")
    val board: String? = null,
    @SerializedName("BOOTLOADER")
    val bootLoader: String? = null,
    @SerializedName("BRAND")
    val brand: String? = null,
    @SerializedName("CPU_ABI")
    val cpuAbi: String? = null,
    @SerializedName("CPU_ABI2")
    val cpuAbi2: String? = null,
    @SerializedName("DISPLAY")
    val display: String? = null,
    @SerializedName("FINGERPRINT")
    val fingerPrint: String? = null,
    @SerializedName("HARDWARE")
    val hardware: String? = null,
    @SerializedName("MANUFACTURER")
    val manufacturer: String? = null,
    @SerializedName("MODEL")
    val model: String? = null,
    @SerializedName("PRODUCT")
    val product: String? = null,
    @SerializedName("SERIAL")
    val serial: String? = null,
    @SerializedName("USER")
    val user: String? = null,
    @SerializedName("VERSION_CODENAME")
    val versionCodeName: String? = null,
    @SerializedName("VERSION_INCREMENTAL")
    val versionIncremental: String? = null,
    @SerializedName("VERSION_RELEASE")
    val versionRelease: String? = null,
    @SerializedName("VERSION_SDK_INT")
    val versionSdkInt: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("macAddress")
    val macAddress: String? = null,
    @SerializedName("packageName")
    val packageName: String? = null,
    @SerializedName("terminalType")
    val terminalType: String? = null
)
