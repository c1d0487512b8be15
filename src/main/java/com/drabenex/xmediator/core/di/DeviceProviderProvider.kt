/*
 * Builds a new default device provider on every invoke from DIComponent's xIfaProvider and
 * deviceInfoProvider, passed in that order.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.DeviceProviderDefault

internal class DeviceProviderProvider : () -> DeviceProviderDefault {
    override operator fun invoke(): DeviceProviderDefault = with(DIComponent) {
        DeviceProviderDefault(xIfaProvider, deviceInfoProvider)
    }
    companion object {
        val instance = DeviceProviderProvider()
    }
}
