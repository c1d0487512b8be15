/*
 * Wraps the list of per-network initialization outcomes.
 */
package com.drabenex.xmediator.core.api.entities

data class MediationResult(
    val networks: List<NetworkInitResult>,
)
