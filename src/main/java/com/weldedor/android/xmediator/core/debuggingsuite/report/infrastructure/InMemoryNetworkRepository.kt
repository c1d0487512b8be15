/*
 * Holds the most recently saved partner list in memory and returns it through partners. Until the
 * first save it returns an empty list.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.report.infrastructure

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkRepository

internal class InMemoryNetworkRepository : NetworkRepository {

    private var storedPartners: List<Partner> = listOf()

    override fun save(partners: List<Partner>) {
        // Each save replaces the previous list entirely. Nothing is merged.
        storedPartners = partners
    }

    override val partners: List<Partner>
        get() = storedPartners
}
