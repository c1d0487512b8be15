package com.drabenex.xmediator.core.domain.core

/**
 * Identity of the host app and of this SDK, sent with init and error reports.
 */
data class AppDetails(
    val appKey: String,
    val appVersion: String,
    val bundleId: String,
    val sdkVersion: String,
    val clientVersion: String?,
)
