/*
 * Integer conversions from bytes and kilobytes to megabytes that drop any remainder.
 */
package com.drabenex.android.xmediator.device_properties.device.memory

internal fun bytesToMB(bytes: Long): Long = bytes / (1024 * 1024)

internal fun kBytesToMB(kBytes: Long): Long = kBytes / 1024
