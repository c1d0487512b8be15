package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.utils.short
import java.util.UUID

/**
 * One notifier per buffer load, each with its own notifier service tagged by a new id.
 */
internal class AdBufferLoadResultNotifierFactory {
    fun create(placement: Placement): AdBufferLoadResultNotifier? =
        AdBufferLoadResultNotifier(DIComponent.createNotifierService(UUID.randomUUID().short()))
}
