/*
 * Reads and checks the settings an IronSource adapter needs from a string map of mediation
 * parameters.
 */
package com.drabenex.xmediator.mediation.ironsource

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

data class IronSourceLoadParams(
    val instanceId: String,
    val payload: String? = null
) {
    companion object {
        fun createFrom(params: Map<String, String>): Either<AdapterLoadError, IronSourceLoadParams> {
            val instanceId = params["instance_id"]
            val payload = params["payload"]

            // A missing or blank instance_id yields InvalidConfiguration. A missing payload is
            // allowed and stays null, which sends the adapters down the plain load path.
            return if (instanceId.isNullOrBlank()) {
                AdapterLoadError.InvalidConfiguration.error()
            } else {
                IronSourceLoadParams(instanceId, payload).success()
            }
        }
    }
}
