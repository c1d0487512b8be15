package com.drabenex.android.xmediator.device_properties.domain

import android.app.Application

/**
 * One source of device properties; DeviceProperties merges the maps of all active providers.
 */
interface PropertyProvider : AutoCloseable {
    fun getInfoMap(infoLevel: InfoLevel): Map<String, Any>

    fun initialize(application: Application)

    override fun close()
}
