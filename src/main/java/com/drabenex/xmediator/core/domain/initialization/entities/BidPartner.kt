/*
 * Holds one bid partner's ID, name and free-form parameters.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

data class BidPartner(
    val id: String,
    val name: String,
    val params: Map<String, Any>,
)
