package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.domain.tracking.Device

/**
 * The device data sent with requests, read afresh on each call.
 */
interface DeviceProvider {
    suspend fun get(): Device
}
