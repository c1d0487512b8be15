/*
 * Names a partner to initialize by class name, name and parameters.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

data class InitPartner(
    val classname: String,
    val name: String,
    val params: Map<String, Any>,
)
