/*
 * Holds a version check result; the property names also serve as the JSON keys.
 */
package com.ir.iseema.data.model.responses

data class VersionCheckResponse constructor(
    val version: Int,
    val force: Int,
)
