/*
 * Records whether a named network initialized. create turns an Either into Success, or into
 * Failure after converting the adapter error with toInstanceError.
 */
package com.drabenex.xmediator.core.api.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError

sealed class NetworkInitResult(val name: String) {

    companion object {

        fun create(name: String, result: Either<AdapterLoadError, Unit>): NetworkInitResult = when(result) {
            is Either.Success -> Success(name)
            is Either.Error -> Failure(name, result.error.toInstanceError())
        }
    }

    class Success(name: String) : NetworkInitResult(name)

    /**
     * Holds the converted InstanceError, the same type that InstanceResult.Failure uses.
     */
    class Failure(
        name: String,
        val error: InstanceError
    ) : NetworkInitResult(name)
}
