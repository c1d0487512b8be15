package com.drabenex.xmediator.mediation.vungle.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The app Vungle starts with; a partner without app_id is misconfigured.
 */
data class VungleInitParams(val appId: String) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, VungleInitParams> {
            val appId = params["app_id"]?.toString()
            return if (appId.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(VungleInitParams(appId))
            }
        }
    }
}

/**
 * The Vungle placement an instance loads, the bid's ad markup (payload) when it was won in a
 * bid, and whether the ad is loaded with the application context instead of the activity.
 */
data class VungleLoadParams(
    val placementId: String,
    val adMarkup: String?,
    val useApplicationContextForFullscreen: Boolean,
    val useApplicationContextForBanner: Boolean,
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, VungleLoadParams> {
            val placementId = params["placement_id"]?.toString()
            return if (placementId.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(
                    VungleLoadParams(
                        placementId = placementId,
                        adMarkup = params["payload"]?.toString(),
                        useApplicationContextForFullscreen =
                            params["use_application_context_for_fullscreen"]?.toString()?.toBoolean() ?: false,
                        useApplicationContextForBanner =
                            params["use_application_context_for_banner"]?.toString()?.toBoolean() ?: false,
                    )
                )
            }
        }
    }
}
