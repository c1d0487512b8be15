/*
 * Wraps one IronSource demand-only interstitial instance for the mediation layer. onLoad registers
 * the inner Listener with IronSourceInterstitialManager under the instance id, then asks the SDK
 * to load. SDK callbacks that the manager routes back become loadListener and showListener events.
 * Showing and readiness checks go straight to the SDK by instance id. onDestroy frees the id so a
 * later adapter can load it, and show callbacks arrive only while the registration made in onLoad
 * is still in place.
 */
package com.drabenex.xmediator.mediation.ironsource

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ironsource.utils.ironSource
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import java.lang.ref.WeakReference

class IronSourceInterstitialAdapter(
    private val activityRef: WeakReference<Activity>,
    private val loadParams: IronSourceLoadParams
) : InterstitialAdapter() {

    /**
     * Kept as a field because the manager holds it only weakly, so the registration lasts as long
     * as this adapter stays reachable.
     */
    private val listener = Listener()

    override fun onLoad() {
        val activity = activityRef.get()
        if (activity != null) {
            // This returns false while another live listener holds the same instance id. The load
            // then fails with ALREADY_LOADED and the SDK is never called, so two adapters never
            // load one instance at once.
            if (IronSourceInterstitialManager.registerAdapter(
                    loadParams.instanceId,
                    listener
                )
            ) {
                // With a payload, the ad-markup load is used; without one, the plain demand-only
                // load runs. Either way the outcome arrives later through Listener.
                if (loadParams.payload != null) {
                    IronSource.loadISDemandOnlyInterstitialWithAdm(
                        activity,
                        loadParams.instanceId,
                        loadParams.payload
                    )
                } else {
                    IronSource.loadISDemandOnlyInterstitial(activity, loadParams.instanceId)
                }
            } else {
                loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "ALREADY_LOADED"))
            }
        } else {
            // The activity is weakly held, so once it has been collected the load fails at once.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "MISSING_ACTIVITY"))
        }
    }

    override fun onShowed(activity: Activity) {
        IronSource.showISDemandOnlyInterstitial(loadParams.instanceId)
    }

    override fun isReady(): Boolean = IronSource.isISDemandOnlyInterstitialReady(loadParams.instanceId)

    /**
     * The manager removes the entry only if it still maps to this adapter's listener, so
     * destroying an older adapter leaves a newer registration intact.
     */
    override fun onDestroy() {
        IronSourceInterstitialManager.unregisterAdapter(loadParams.instanceId, listener)
    }

    /**
     * Gets only the callbacks the manager matched to this listener's instance id, so the
     * instanceId arguments are not rechecked.
     */
    inner class Listener : InterstitialAdapterListener {

        override fun onInterstitialAdLoadFailed(
            instanceId: String,
            ironSourceError: IronSourceError
        ) {
            XMediatorLogger.info(Category.ironSource) {
                "onInterstitialAdLoadFailed: ${ironSourceError.errorMessage} - $loadParams"
            }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(ironSourceError.errorCode))
        }

        override fun onInterstitialAdReady(instanceId: String) {
            loadListener?.onLoaded()
        }

        override fun onInterstitialAdShowFailed(
            instanceId: String,
            ironSourceError: IronSourceError
        ) {
            XMediatorLogger.warning(Category.ironSource) {
                "onInterstitialAdShowFailed: ${ironSourceError.errorMessage} - $loadParams"
            }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(ironSourceError.errorCode))
        }

        override fun onInterstitialAdOpened(instanceId: String) {
            showListener?.onShowed()
        }

        override fun onInterstitialAdClosed(instanceId: String) {
            showListener?.onDismissed()
        }

        override fun onInterstitialAdClicked(instanceId: String) {
            showListener?.onClicked()
        }
    }
}
