package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDTO

/**
 * The last waterfall the ad server sent for each placement, served while the circuit breaker is
 * open.
 */
internal interface WaterfallCache {
    suspend fun save(placementId: String, waterfallResponse: WaterfallResponseDTO)

    suspend fun get(placementId: String): WaterfallResponseDTO?

    suspend fun clean()
}
