package com.drabenex.xmediator.core.domain.mediation

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * Builds the network class a partner names. A class that is not in the app, or that is no
 * InitializableNetwork, is an InvalidClassname.
 */
class InitializableNetworkProvider {
    fun get(classname: String): Either<AdapterLoadError, InitializableNetwork> = try {
        (Class.forName(classname).getDeclaredConstructor().newInstance() as? InitializableNetwork)
            ?.success()
            ?: AdapterLoadError.InvalidClassname.error()
    } catch (e: ReflectiveOperationException) {
        AdapterLoadError.InvalidClassname.error()
    } catch (e: LinkageError) {
        AdapterLoadError.InvalidClassname.error()
    }
}
