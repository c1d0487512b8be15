package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * A mediation partner of the init response. classname names the network class the SDK loads
 * for it; bidConfig, keyed by placement id, is present for client bidders only.
 */
data class Partner(
    val id: String,
    val name: String,
    val classname: String,
    val params: Map<String, Any>,
    val mode: PartnerMode = PartnerMode.WATERFALL,
    val bidConfig: Map<String, Any>? = null,
    val earlyInit: Boolean = false,
)
