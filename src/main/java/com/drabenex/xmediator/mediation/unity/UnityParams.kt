/*
 * Parses the partner params that start the Unity SDK and those each Unity instance loads with.
 * Either parse returns InvalidConfiguration when its required id is null or blank.
 */
package com.drabenex.xmediator.mediation.unity

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The game the Unity SDK starts with; a partner without game_id is misconfigured.
 */
data class UnityInitParams(
    val gameId: String,
    val isTest: Boolean,
    val isVerbose: Boolean,
) {
    /**
     * Both flags take part in the network's isInitialized equality check, so the same game id with
     * another test flag counts as different params.
     */
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, UnityInitParams> {
            val gameId = params["game_id"]?.toString()
            // A blank id such as "  " counts as missing, just as null does.
            return if (gameId.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                // test and verbose use the value's text: "true" in any case gives true, while
                // "yes" or a missing key gives false.
                success(
                    UnityInitParams(
                        gameId = gameId,
                        isTest = params["test"]?.toString()?.toBoolean() ?: false,
                        isVerbose = params["verbose"]?.toString()?.toBoolean() ?: false,
                    )
                )
            }
        }
    }
}

/**
 * The Unity placement an instance loads.
 */
data class UnityLoadParams(val placementId: String) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, UnityLoadParams> {
            val placementId = params["placement_id"]?.toString()
            return if (placementId.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(UnityLoadParams(placementId))
            }
        }
    }
}
