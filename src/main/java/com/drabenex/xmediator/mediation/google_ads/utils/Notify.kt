package com.drabenex.xmediator.mediation.google_ads.utils

import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

/*
 * The adapters tell their listeners through these; an event that arrives while no listener is set
 * is logged instead of lost silently.
 */

internal fun Loadable.notifyOnLoadedOrLog(creativeId: String? = null, logger: GoogleLogger) =
    loadListener?.onLoaded(creativeId) ?: logMissing("loadListener", "onLoaded", logger)

internal fun Loadable.notifyOnFailedToLoadOrLog(error: AdapterLoadError, logger: GoogleLogger) =
    loadListener?.onFailedToLoad(error) ?: logMissing("loadListener", "onFailedToLoad", logger)

internal fun InterstitialAdapter.notifyOnShowedOrLog(logger: GoogleLogger) =
    showListener?.onShowed() ?: logMissing("showListener", "onShowed", logger)

internal fun InterstitialAdapter.notifyOnFailedToShowOrLog(error: AdapterShowError, logger: GoogleLogger) =
    showListener?.onFailedToShow(error) ?: logMissing("showListener", "onFailedToShow", logger)

internal fun InterstitialAdapter.notifyOnClickedOrLog(logger: GoogleLogger) =
    showListener?.onClicked() ?: logMissing("showListener", "onClicked", logger)

internal fun InterstitialAdapter.notifyOnDismissedOrLog(logger: GoogleLogger) =
    showListener?.onDismissed() ?: logMissing("showListener", "onDismissed", logger)

internal fun InterstitialAdapter.notifyOnNetworkImpressionOrLog(logger: GoogleLogger) =
    showListener?.onNetworkImpression() ?: logMissing("showListener", "onNetworkImpression", logger)

internal fun BannerAdapter.notifyOnShowedOrLog(logger: GoogleLogger) =
    showListener?.onShowed() ?: logMissing("showListener", "onShowed", logger)

internal fun BannerAdapter.notifyOnClickedOrLog(logger: GoogleLogger) =
    showListener?.onClicked() ?: logMissing("showListener", "onClicked", logger)

internal fun BannerAdapter.notifyOnDismissedOrLog(logger: GoogleLogger) =
    showListener?.onDismissed() ?: logMissing("showListener", "onDismissed", logger)

internal fun BannerAdapter.notifyOnNetworkImpressionOrLog(logger: GoogleLogger) =
    showListener?.onNetworkImpression() ?: logMissing("showListener", "onNetworkImpression", logger)

internal fun RewardedAdapter.notifyOnEarnRewardOrLog(logger: GoogleLogger) =
    rewardListener?.onEarnReward() ?: logMissing("rewardListener", "onEarnReward", logger)

private fun logMissing(listener: String, event: String, logger: GoogleLogger) =
    logger.warning { "$event not notified: $listener is null" }

internal fun buildOnAdLoadedMessage(responseInfo: ResponseInfo?) =
    "onAdLoaded - responseId: ${responseInfo?.responseId}, adapter: ${responseInfo?.mediationAdapterClassName}"

internal fun buildAdFailedToLoadMessage(error: LoadAdError, loadParams: GoogleLoadParams) =
    "onAdFailedToLoad - adUnitId: ${loadParams.adunitId}, code: ${error.code}, message: ${error.message}"

internal fun buildOnAdFailedToShowFullScreenContentMessage(error: AdError) =
    "onAdFailedToShowFullScreenContent - code: ${error.code}, message: ${error.message}"

internal fun ResponseInfo?.toSingleLineString() =
    "responseId: ${this?.responseId}, adapter: ${this?.mediationAdapterClassName}"
