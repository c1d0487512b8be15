/*
 * Carries an instance's id, name, classname and eCPM as one value-compared record.
 */
package com.drabenex.xmediator.core.api.entities

public data class InstanceInformation(
    val id: String,
    val name: String,
    val classname: String,
    val ecpm: Float
)
