package com.drabenex.xmediator.core.domain.buffer.entities

import com.drabenex.xmediator.core.domain.buffer.BufferEvent

/**
 * A buffer load handed to a worker; getAdBuffer is the request waiting for its result, if any.
 */
internal class JobWorking(
    val placement: Placement,
    var working: Boolean = false,
    var getAdBuffer: BufferEvent.GetAdBuffer? = null,
)
