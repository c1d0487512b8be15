package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The params the network finished its (single) initialization with. Asking with other params once
 * it is initialized is a ReInitialization error: the SDK cannot be started twice.
 */
internal class SingleInit<P> {
    @Volatile
    private var initParams: P? = null

    fun wasInitializedWith(params: P) {
        initParams = params
    }

    fun isInitializedFor(params: P): Either<AdapterLoadError, Boolean> = when (initParams) {
        null -> success(false)
        params -> success(true)
        else -> error(AdapterLoadError.ReInitialization)
    }
}
