package com.drabenex.xmediator.mediation.ironsource

import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * Parameters for IronSource initialization.
 */
internal class IronSourceInitParams(
    val applicationContext: Context,
    val appKey: String,
    val mediationName: String
) {
    companion object {
        /**
         * Creates IronSourceInitParams by parsing initialization parameters.
         *
         * @param applicationContext The application context required for IronSource SDK
         * @param params Map of initialization parameters
         * @return Either containing IronSourceInitParams on success, or AdapterLoadError on failure
         */
        fun createFrom(applicationContext: Context, params: Map<String, String>?): Either<AdapterLoadError, IronSourceInitParams> {
            // A null map is treated like a missing key and ends in InvalidConfiguration.
            val appKey = params?.get("app_key")
            val mediationName = params?.get("mediation_name") ?: "XMediator"
            // An empty or whitespace-only key such as "  " is rejected just like a missing one.
            return if (appKey != null && appKey.isNotBlank()) {
                success(
                    IronSourceInitParams(
                        applicationContext = applicationContext,
                        appKey = appKey,
                        mediationName = mediationName
                    )
                )
            } else {
                error(AdapterLoadError.InvalidConfiguration)
            }
        }
    }
}
