package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.inapp.domain.action.GetSelectedNetwork

internal class GetSelectedNetworkProvider : () -> GetSelectedNetwork {
    override operator fun invoke(): GetSelectedNetwork {
        // Combines the debugging suite's state, the stored selection and the networks' status, all
        // supplied by DIComponent.
        return GetSelectedNetwork(
            debuggingSuiteRepository = DIComponent.debuggingSuiteRepository,
            selectedNetworkRepository = DIComponent.selectedNetworkRepository,
            networkStatusService = DIComponent.networkStatusService,
        )
    }
    companion object {
        val instance = GetSelectedNetworkProvider()
    }
}
