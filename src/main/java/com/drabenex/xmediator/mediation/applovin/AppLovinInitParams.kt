/*
 * Parses the string map given to the AppLovin network at initialization into typed settings. It
 * returns an Either whose error side is InvalidConfiguration when the SDK key is unusable.
 */
package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

data class AppLovinInitParams(
    val sdkKey: String,
    val isTest: Boolean,
    val isVerbose: Boolean,
    val mediationName: String,
) {
    companion object {
        fun createFrom(params: Map<String, String>?): Either<AdapterLoadError, AppLovinInitParams> {
            val sdkKey = params?.get("sdk_key")
            // toBoolean is true only for "true" in any letter case; other text, a missing key or a
            // null map all give false, and the same holds for verbose.
            val isTest = params?.get("test")?.toBoolean() ?: false
            val isVerbose = params?.get("verbose")?.toBoolean() ?: false
            val mediationName = params?.get("mediation_name") ?: "XMediator"

            // A null map, a missing sdk_key, an empty key or a whitespace-only key all fail. For
            // example, sdk_key = "  " with test = "true" still yields error(InvalidConfiguration).
            return if (!sdkKey.isNullOrBlank()) {
                success(
                    AppLovinInitParams(
                        sdkKey = sdkKey,
                        isTest = isTest,
                        isVerbose = isVerbose,
                        mediationName = mediationName,
                    )
                )
            } else {
                error(AdapterLoadError.InvalidConfiguration)
            }
        }
    }
}
