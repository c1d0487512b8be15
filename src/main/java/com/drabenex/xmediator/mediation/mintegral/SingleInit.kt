package com.drabenex.xmediator.mediation.mintegral

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The params the SDK finished its (single) initialization with. Asking with other params once it
 * is initialized is a ReInitialization error: the SDK cannot be started twice.
 */
internal class SingleInit {
    @Volatile
    private var initParams: MintegralInitParams? = null

    fun wasInitializedWith(params: MintegralInitParams) {
        initParams = params
    }

    fun isInitializedFor(params: MintegralInitParams): Either<AdapterLoadError, Boolean> = when (initParams) {
        null -> success(false)
        params -> success(true)
        else -> error(AdapterLoadError.ReInitialization)
    }
}
