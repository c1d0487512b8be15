package com.drabenex.android.xmediator.device_properties.domain

/**
 * Sensibility level of a property. Providers compare levels by ordinal, so LOW < MEDIUM < HIGH;
 * UNSET stands for "the provider's own default".
 */
enum class InfoLevel {
    UNSET,
    LOW,
    MEDIUM,
    HIGH,
}
