package com.drabenex.xmediator.core.domain.tracking

/**
 * What the ad server said about this device: whether it is a registered test device and whether
 * local logs are on.
 */
data class TestDeviceSettings(
    val isTestDevice: Boolean,
    val enableLocalLogs: Boolean,
)
