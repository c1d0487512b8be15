package com.drabenex.xmediator.mediation.mintegral

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The privacy flags Mintegral is given; a null flag is left as the SDK has it.
 */
internal data class Consent(
    val hasUserConsent: Boolean?,
    val doNotSell: Boolean?,
    val isChildDirected: Boolean?,
) {
    companion object {
        /**
         * Both values are process-wide. Each is set from the first params that yield a non-null
         * value, and later params never change it.
         */
        internal var isConsentResolverEnabled: Boolean? = null
        internal var tcfVendorId: Int? = null

        fun createFrom(params: Map<String, Any?>): Consent {
            if (isConsentResolverEnabled == null) {
                isConsentResolverEnabled = params["adapter_consent_resolver"] as? Boolean ?: false
            }
            if (tcfVendorId == null) {
                tcfVendorId = (params["tcf_vendor_id"] as? String)?.toIntOrNull()
            }
            return Consent(
                hasUserConsent = params["com_drabenex_xmediator_has_user_consent"] as? Boolean,
                doNotSell = params["com_drabenex_xmediator_do_not_sell"] as? Boolean,
                isChildDirected = params["com_weldedor_xmediator_is_child_directed"] as? Boolean,
            )
        }
    }
}

/**
 * The app Mintegral starts with; a partner without app_id or app_key is misconfigured.
 */
internal data class MintegralInitParams(val appId: String, val appKey: String, val consent: Consent) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, MintegralInitParams> {
            val appId = params["app_id"]?.toString()
            val appKey = params["app_key"]?.toString()
            return if (appId.isNullOrBlank() || appKey.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(MintegralInitParams(appId, appKey, Consent.createFrom(params)))
            }
        }
    }
}

/**
 * The Mintegral placement and unit an instance loads; bidToken (the bid's payload) when it was won
 * in a server bid, and rewardId, the reward the app set up for the unit.
 */
internal data class MintegralLoadParams(
    val placementId: String,
    val unitId: String,
    val bidToken: String?,
    val rewardId: String?,
    val consent: Consent,
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, MintegralLoadParams> {
            val placementId = params["placement_id"]?.toString()
            val unitId = params["unit_id"]?.toString()
            return if (placementId.isNullOrBlank() || unitId.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(
                    MintegralLoadParams(
                        placementId = placementId,
                        unitId = unitId,
                        bidToken = params["payload"]?.toString(),
                        rewardId = params["reward_id"]?.toString(),
                        consent = Consent.createFrom(params),
                    )
                )
            }
        }
    }
}
