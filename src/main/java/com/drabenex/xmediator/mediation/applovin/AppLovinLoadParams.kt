/*
 * Builds load settings from the per-placement map and never fails. A missing zone_id becomes an
 * empty string, which the interstitial adapter treats as a request without a zone.
 */
package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

data class AppLovinLoadParams(val zoneId: String) {
    companion object {
        fun createFrom(params: Map<String, String>): Either<AdapterLoadError, AppLovinLoadParams> {
            val zoneId = params["zone_id"] ?: ""

            return success(AppLovinLoadParams(zoneId = zoneId))
        }
    }
}
