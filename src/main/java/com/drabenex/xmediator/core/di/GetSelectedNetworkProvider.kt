package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork

internal class GetSelectedNetworkProvider : () -> GetSelectedNetwork {
    override operator fun invoke(): GetSelectedNetwork {
        // Combines session state, debugging suite data and test device settings, all supplied by
        // DIComponent.
        return GetSelectedNetwork(
            sessionManager = DIComponent.sessionManager,
            debuggingSuiteRepository = DIComponent.debuggingSuiteRepository,
            testDeviceRepository = DIComponent.testDeviceRepository
        )
    }
    companion object {
        val instance = GetSelectedNetworkProvider()
    }
}
