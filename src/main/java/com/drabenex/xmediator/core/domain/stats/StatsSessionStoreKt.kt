/*
 * Drops the oldest element when a queue exceeds its limit, removing only one per call.
 */
package com.drabenex.xmediator.core.domain.stats

import java.util.concurrent.ConcurrentLinkedQueue

internal fun ConcurrentLinkedQueue<Float>.trimEcpmQueue(limit: Int) {
    if (size > limit) {
        poll()
    }
}

internal fun ConcurrentLinkedQueue<Long>.trimLatencyQueue(limit: Int) {
    if (size > limit) {
        poll()
    }
}
