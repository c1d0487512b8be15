/*
 * Models the outcome of one instance in a load. Attempted variants carry a latency and either a
 * success with an optional creative id or a failure with an InstanceError. Unused carries only the
 * shared information.
 */
package com.drabenex.xmediator.core.api.entities

import kotlin.time.Duration

sealed class InstanceResult {

    abstract val information: InstanceInformation

    sealed class Attempted : InstanceResult() {
        // Keeps a stable JVM getter name instead of the inline-class mangled one
        @Suppress("INAPPLICABLE_JVM_NAME")
        @get:JvmName("getLatencyInMillis")
        abstract val latency: Duration
    }

    data class Success(
        override val information: InstanceInformation,
        @Suppress("INAPPLICABLE_JVM_NAME")
        @get:JvmName("getLatencyInMillis")
        override val latency: Duration,
        val creativeId: String?
    ) : Attempted()

    data class Failure(
        override val information: InstanceInformation,
        @Suppress("INAPPLICABLE_JVM_NAME")
        @get:JvmName("getLatencyInMillis")
        override val latency: Duration,
        val error: InstanceError
    ) : Attempted()

    /**
     * Not an Attempted subtype, so it has no latency to report.
     */
    data class Unused(
        override val information: InstanceInformation
    ) : InstanceResult()
}
