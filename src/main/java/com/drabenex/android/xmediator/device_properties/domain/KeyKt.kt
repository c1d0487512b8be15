/*
 * Turns a CustomKey or Key name into a lowercase key, using Locale.US so the device locale never
 * alters it.
 */
@file:JvmName("KeyKt")

package com.drabenex.android.xmediator.device_properties.domain

import java.util.Locale

internal fun CustomKey.key(): String {
    return name.lowercase(Locale.US)
}

internal fun Key.key(): String {
    return name.lowercase(Locale.US)
}
