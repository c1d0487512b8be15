/*
 * Models one bidder's prebid outcome as either a success with an optional eCPM or a failure with
 * an InstanceError; both cases carry the bidder name, bid id, latency and extras.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package com.drabenex.xmediator.core.api.entities

import kotlin.time.Duration

sealed class PrebidResult {
    abstract val bidderName: String
    abstract val bidId: String
    /**
     * Duration is a value class, so Java would otherwise see a mangled getter name; the file-level
     * Suppress permits JvmName on these abstract and overriding members.
     */
    @get:JvmName("getLatencyInMillis")
    abstract val latencyInMillis: Duration
    abstract val extras: Map<String, Any>
    data class SuccessResult(
        override val bidderName: String,
        override val bidId: String,
        @get:JvmName("getLatencyInMillis")
        override val latencyInMillis: Duration,
        override val extras: Map<String, Any>,
        val bidEcpm: Float?,
    ) : PrebidResult()

    data class FailureResult(
        override val bidderName: String,
        override val bidId: String,
        @get:JvmName("getLatencyInMillis")
        override val latencyInMillis: Duration,
        override val extras: Map<String, Any>,
        val error: InstanceError
    ) : PrebidResult()
}
