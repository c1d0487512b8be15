/*
 * Shows rewarded video ads through XMediatorAds and reports their outcome to the user repository
 * and to analytics. Construction starts the SDK, loads the rewarded placement once init finishes,
 * and registers a single listener that serves every later show. requestAd stores the caller's
 * callback and a fresh AdEvent, then shows an ad if one is ready, and the listener mutates that
 * shared adParams as callbacks arrive. A report is saved on each click, and once more when both
 * the reward and the dismissal have been seen, at which point onComplete fires.
 */
package app.image

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.repository.UserRepository
import com.syvaza.arc8.android.app.R
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RewardedAdPresenter(
    private val activity: Activity,
    val usersRepo: UserRepository,
) : AdHandler {

    /**
     * Saves run on the Default dispatcher; the SupervisorJob keeps one failed save from cancelling
     * the others launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Replaced on every requestAd and mutated by the listener callbacks, which read whichever
     * object is current when they fire.
     */
    var adParams: AdHandler.AdEvent = AdHandler.AdEvent(null, "", "", "", null)
        private set
    var listener: AdHandler.AdCallback? = null
        private set

    private var active = true

    init {
        initRewardedAds(activity)
    }

    private fun initRewardedAds(activity: Activity) {
        XMediatorAds.startWith(
            activity,
            activity.getString(R.string.x3m_app_key),
            InitSettings(
                UserProperties(usersRepo.getUserOrEmpty().id.toString()),
                clientVersion = "3.7.8",
                test = false,
            ),
        ) {
            // Loading inside the init callback waits for SDK initialization to finish.
            val reward = XMediatorAds.rewarded
            reward.load(activity.getString(R.string.x3m_rewarded_ad_placement))
        }

        XMediatorAds.rewarded.addListener(object : RewardedAds.Listener {
            private var lastImpression: ImpressionData? = null

            override fun onClicked(placementId: String) {
                // The click report carries clickAction; dismissal or reward later put the
                // requested action back from extra.
                adParams.action = AdHandler.AdEvent.clickAction
                sendAdReport()
                AppsFlyerEvents.trackAdClick(activity, AppsFlyerEvents.rewardedEvent)
            }

            override fun onDismissed(placementId: String) {
                // Dismissal and reward may arrive in either order. Each sets its own flag, and
                // only the second of the two, finding the other flag already set, saves the report
                // and calls onComplete. If no reward arrives, skipped keeps the value it had when
                // requestAd built the AdEvent.
                adParams.completed = true
                adParams.action = adParams.extra
                if (adParams.skipped) {
                    sendAdReport()
                    listener?.onComplete()
                }
            }

            override fun onEarnedReward(placementId: String) {
                adParams.skipped = true
                adParams.action = adParams.extra
                if (adParams.completed) {
                    sendAdReport()
                    listener?.onComplete()
                }
            }

            override fun onFailedToShow(placementId: String, showError: ShowError) {
                Log.d("Presenter", "Rewarded failed to show, $placementId: ${showError.message}")
            }

            // Revenue and ecpm are copied into adParams as progress and multiplier, so reports
            // saved later for this show include them; the same revenue goes to AppsFlyer and into
            // two Firebase events.
            override fun onImpression(placementId: String, impressionData: ImpressionData) {
                lastImpression = impressionData
                adParams.progress = lastImpression?.revenue
                adParams.multiplier = lastImpression?.ecpm
                AppsFlyerEvents.trackAdRevenue(activity, impressionData, adParams.place)
                val firebaseBundle = Bundle()
                firebaseBundle.putString("ad_platform", "X3M")
                firebaseBundle.putString("ad_source", impressionData.networkName)
                firebaseBundle.putString("currency", "USD")
                firebaseBundle.putDouble("value", impressionData.revenue.toDouble())
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("ad_impression", firebaseBundle)

                val bundleAdEvent = Bundle()
                bundleAdEvent.putDouble("value", impressionData.revenue.toDouble())
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("ad_revenue", bundleAdEvent)
            }

            override fun onLoaded(placementId: String, loadResult: LoadResult) {
                Log.d("Presenter", "Rewarded loaded. Placement $placementId, result: $loadResult")
            }

            override fun onShowed(placementId: String) {
                AppsFlyerEvents.trackAdView(activity, AppsFlyerEvents.rewardedEvent)
            }
        })
    }

    override fun requestAd(
        adPlace: String,
        adAction: String,
        placement: Int?,
        rewardCount: Int?,
        callback: AdHandler.AdCallback,
    ) {
        listener = callback
        // Building a new object instead of resetting fields discards the flags and impression
        // values left by the previous show.
        adParams = AdHandler.AdEvent(placement, adAction, adPlace, "", rewardCount)
        adParams.extra = adAction
        // If no ad is ready, nothing is shown and the stored callback is not called here.
        if (XMediatorAds.rewarded.isReady()) {
            XMediatorAds.rewarded.show(activity)
        }
    }

    override fun isEnabled(): Boolean {
        return XMediatorAds.rewarded.isReady()
    }

    companion object {
        fun getInstance(
            existing: AdHandler?,
            activity: Activity,
            usersRepo: UserRepository,
        ): AdHandler {
            // A non-null existing handler is returned unchanged; only null constructs a presenter,
            // which starts the SDK and adds its listener.
            return existing ?: RewardedAdPresenter(activity, usersRepo)
        }
    }

    private fun sendAdReport() {
        // adParams is read when the coroutine is launched, on the calling thread, so changes
        // made before the coroutine runs do not alter the report.
        val params = adParams
        val placement = params.placement
        val action = params.action
        val place = params.place
        val network = params.network
        val rewardCount = params.rewardCount
        val progress = params.progress
        val multiplier = params.multiplier
        // The save is fire-and-forget: sendAdReport returns before saveAdAction finishes, and the
        // ad type passed is always rewardedPlace.
        scope.launch {
            usersRepo.saveAdAction(
                placement,
                action,
                AdHandler.AdEvent.rewardedPlace,
                place,
                network,
                rewardCount,
                progress,
                multiplier,
            )
        }
    }
}
