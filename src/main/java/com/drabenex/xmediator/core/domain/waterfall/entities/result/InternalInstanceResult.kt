/*
 * Models what happened to each waterfall instance. An attempted instance either failed with an
 * error or succeeded with an optional creative id, and an unused one was never tried. Every case
 * carries the instance information.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.InstanceError

internal sealed class InternalInstanceResult {
    abstract val information: InternalInstanceInformation

    /**
     * Only attempted cases carry a latency; unused instances have none.
     */
    sealed class Attempted : InternalInstanceResult() {
        abstract val latency: kotlin.time.Duration
    }

    data class Failure(
        override val information: InternalInstanceInformation,
        override val latency: kotlin.time.Duration,
        val error: InstanceError,
    ) : Attempted()

    data class Success(
        override val information: InternalInstanceInformation,
        override val latency: kotlin.time.Duration,
        val creativeId: String?,
    ) : Attempted()

    data class Unused(override val information: InternalInstanceInformation) : InternalInstanceResult()
}
