package com.drabenex.xmediator.core.domain.mediation.errors

import com.drabenex.xmediator.core.api.entities.InstanceError

/**
 * The public error reported for an instance. InvalidConfiguration names no key: the adapters do
 * not say which param was wrong.
 */
fun AdapterLoadError.toInstanceError(): InstanceError = when (this) {
    is AdapterLoadError.RequestFailed -> InstanceError.LoadFailed(adapterCode, errorName, reason)
    AdapterLoadError.InitTimeout -> InstanceError.InitTimeout
    AdapterLoadError.Timeout -> InstanceError.Timeout
    AdapterLoadError.Initialization -> InstanceError.InitializationFailed
    AdapterLoadError.InvalidConfiguration -> InstanceError.InvalidConfiguration("")
    AdapterLoadError.InvalidClassname -> InstanceError.InvalidClassname
    AdapterLoadError.ReInitialization -> InstanceError.ReinitializationUnsupported
    AdapterLoadError.UnsupportedType -> InstanceError.UnsupportedType
    is AdapterLoadError.Skipped -> InstanceError.Skipped(reason)
    AdapterLoadError.Unexpected -> InstanceError.Unexpected
}
