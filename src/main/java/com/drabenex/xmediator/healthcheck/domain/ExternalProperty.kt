/*
 * Key and optional value that HealthTracker hands to every external tracker.
 */
package com.drabenex.xmediator.healthcheck.domain

data class ExternalProperty(
    val key: String,
    val value: String?,
)
