package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus

/**
 * An implementation may return an empty list, and need not return one entry per partner.
 */
interface NetworkStatusProvider {

    /**
     * Returns a list of [NetworkStatus] for the partners handled by this provider.
     */
    suspend fun provideFor(partners: List<Partner>): List<NetworkStatus>
}
