/*
 * Holds a snapshot of device attributes as an immutable value. Every field is required except the
 * two web view fields, which may be null.
 */
package com.drabenex.xmediator.core.domain.tracking

data class Device(
    val country: String,
    val ua: String,
    val deviceType: String,
    val orientation: String,
    val make: String,
    val model: String,
    val os: String,
    val osv: String,
    val osvr: String,
    val hwv: String,
    val h: Int,
    val w: Int,
    val ppi: Int,
    val ifa: String,
    val xifa: String,
    val connectionType: String,
    val memoryTotal: Int,
    val memoryFree: Int,
    val memoryThreshold: Int,
    val language: String,
    val webViewPackage: String?,
    val webViewVersion: String?
)
