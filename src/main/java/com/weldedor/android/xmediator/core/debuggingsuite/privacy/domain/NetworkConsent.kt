/*
 * Describes one network in the consent lists; vendorId is nullable.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain

internal class NetworkConsent(
    val id: String,
    val vendorId: Int?,
    val name: String,
)
