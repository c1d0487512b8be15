/*
 * Connects a mediation rewarded-ad slot to the Google Mobile Ads rewarded format. onLoad asks the
 * request resolver for an AdRequest. On success the result handler starts RewardedAd.load, and its
 * callback either stores the loaded ad and reports loaded, or reports a request failure carrying
 * the network's code and message. isReady and onShowed both depend on that stored ad. Showing
 * attaches a fresh full-screen callback and reward listener that forward click, dismiss,
 * show-failure, impression, shown and reward events to the notify helpers, while onDestroy drops
 * the ad. Log text is passed as Function0 objects and is produced only when invoked.
 */
package com.drabenex.xmediator.mediation.google_ads.admob

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildAdFailedToLoadMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdFailedToShowFullScreenContentMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdLoadedMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnEarnRewardOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToLoadOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToShowOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnLoadedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class GoogleAdsRewardedAdapter(
    internal val loadParams: GoogleLoadParams,
    private val context: Context,
    private val logger: GoogleLogger,
    private val adRequestResolver: AdRequestResolver,
) : RewardedAdapter() {

    /**
     * Null until onAdLoaded stores an ad, and set back to null only by onDestroy. isReady and
     * onShowed both read it.
     */
    private var rewardedAd: RewardedAd? = null

    override fun isReady(): Boolean {
            // Ready only means a loaded ad is held. Nothing here clears the reference after
            // showing, so this stays true until onDestroy.
            val isReady = rewardedAd != null
            logger.debug(IsReadyLogMessage(isReady))
            return isReady
        }

    override fun onDestroy() {
        logger.debug(DestroyLogMessage)
        // Once cleared, isReady returns false and both calls in onShowed are skipped.
        rewardedAd = null
    }

    override fun onLoad() {
        logger.debug(LoadLogMessage)
        // Loading takes two asynchronous stages: the resolver calls ResultHandler back with either
        // an error or a request, and only a request leads to an SDK load.
        adRequestResolver.resolve(ResultHandler())
    }

    override fun onShowed(activity: Activity) {
        logger.debug(ShowedLogMessageEntry)
        // The callback is attached before show so that events raised while showing reach it. If no
        // ad is loaded, both null-checked calls are skipped and no show failure is reported.
        rewardedAd?.fullScreenContentCallback = createPresentCallback()
        rewardedAd?.show(activity, createRewardListener())
    }

    /**
     * Declared inner so it can reach context, loadParams and createLoadCallback of the owning
     * adapter.
     */
    private inner class ResultHandler : Function1<Either<AdapterLoadError, AdRequest>, Unit> {
        override fun invoke(either: Either<AdapterLoadError, AdRequest>) {
            when (either) {
                is Either.Success -> {
                    // Each load gets a new callback object built from the current adapter state.
                    RewardedAd.load(context, loadParams.adunitId, either.value, createLoadCallback())
                }
                is Either.Error -> {
                    // A resolver error is forwarded unchanged and no SDK load is attempted.
                    notifyOnFailedToLoadOrLog(either.error, logger)
                }
            }
        }

    }

    private fun createLoadCallback() =
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The ad is stored before notifying, so isReady already returns true when the
                // loaded notification goes out.
                rewardedAd = ad
                logger.info(LoadedLogMessage(ad))
                notifyOnLoadedOrLog(logger = logger)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // The adapter is passed so the message builder can include its loadParams.
                logger.info(LoadFailedLogMessage(adError, this@GoogleAdsRewardedAdapter))
                // The network's numeric code and message are wrapped into a RequestFailed error.
                // rewardedAd is left untouched, so an ad from an earlier successful load is still
                // held.
                notifyOnFailedToLoadOrLog(
                    AdapterLoadError.RequestFailed(
                        adapterCode = adError.code,
                        reason = adError.message,
                    ),
                    logger
                )
            }
        }

    private fun createRewardListener() =
        OnUserEarnedRewardListener { rewardItem ->
            logger.debug(RewardLogMessage)
            // The rewardItem argument is not read, so reward amount and type are not forwarded
            // with the notification.
            notifyOnEarnRewardOrLog(logger)
        }

    private fun createPresentCallback() =
        object : FullScreenContentCallback() {
            override fun onAdClicked() {
                logger.debug(ClickedLogMessage)
                notifyOnClickedOrLog(logger)
            }

            override fun onAdDismissedFullScreenContent() {
                logger.debug(DismissedLogMessage)
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                logger.error(ShowFailedLogMessage(adError))
                // Only the network code is carried into the show error; the rest of the AdError
                // reaches only the error log.
                notifyOnFailedToShowOrLog(
                    AdapterShowError.ShowFailed(adapterCode = adError.code),
                    logger
                )
            }

            override fun onAdImpression() {
                logger.debug(ImpressionLogMessage)
                notifyOnNetworkImpressionOrLog(logger)
            }

            override fun onAdShowedFullScreenContent() {
                logger.debug(ShowedLogMessage)
                notifyOnShowedOrLog(logger)
            }
        }
}

/**
 * A class rather than an object because the message embeds the boolean result, for example "Result
 * false" when no ad is held.
 */
private class IsReadyLogMessage(private val isReady: Boolean) : Function0<String> {
    override fun invoke() = "Adapter isReady() called - Result $isReady"
}

private object DestroyLogMessage : Function0<String> {
    override fun invoke() = "Adapter destroy() called"
}

private object LoadLogMessage : Function0<String> {
    override fun invoke() = "Adapter load() called"
}

private object ShowedLogMessageEntry : Function0<String> {
    override fun invoke() = "Adapter show() called"
}

private object RewardLogMessage : Function0<String> {
    override fun invoke() = "onUserEarnedReward"
}

private class LoadFailedLogMessage(
    private val adError: LoadAdError,
    private val adapter: GoogleAdsRewardedAdapter,
) : Function0<String> {
    /**
     * The failure text is built from both the SDK error and the adapter's load parameters.
     */
    override fun invoke() = buildAdFailedToLoadMessage(adError, adapter.loadParams)
}

private class LoadedLogMessage(private val rewardedAd: RewardedAd) : Function0<String> {
    /**
     * The loaded message is built from the ad's responseInfo.
     */
    override fun invoke() = buildOnAdLoadedMessage(rewardedAd.responseInfo)
}

private object ClickedLogMessage : Function0<String> {
    override fun invoke() = "onAdClicked"
}

private object DismissedLogMessage : Function0<String> {
    override fun invoke() = "onAdDismissedFullScreenContent"
}

private class ShowFailedLogMessage(private val adError: AdError) : Function0<String> {
    /**
     * The show-failure text is built from the whole AdError.
     */
    override fun invoke() =
        buildOnAdFailedToShowFullScreenContentMessage(adError)
}

private object ImpressionLogMessage : Function0<String> {
    override fun invoke() = "onAdImpression"
}

private object ShowedLogMessage : Function0<String> {
    override fun invoke() = "onAdShowedFullScreenContent"
}
