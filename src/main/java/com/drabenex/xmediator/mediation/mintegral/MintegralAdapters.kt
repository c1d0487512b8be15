/*
 * Adapts one FullScreenCustomAdapter to the interstitial and rewarded adapter contracts. On load
 * each adapter hands the handler its current listeners, then loads with the activity if the
 * activity is still alive. On show it hands the listeners over again and shows. Readiness and
 * destruction go straight to the handler.
 */
package com.drabenex.xmediator.mediation.mintegral

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.mintegral.domain.FullScreenCustomAdapter
import java.lang.ref.WeakReference

/**
 * An interstitial through one Mintegral handler; the SDK loads with an activity, so a load
 * without one fails.
 */
internal class MintegralInterstitialAdapter(
    private val loadParams: MintegralLoadParams,
    private val activityWeakReference: WeakReference<Activity>,
    private val customAdapter: FullScreenCustomAdapter,
) : InterstitialAdapter() {
    override fun isReady(): Boolean = customAdapter.isReady()

    override fun onDestroy() = customAdapter.destroy()

    override fun onLoad() {
        // Listeners are set before load so that load callbacks fired by the handler reach them.
        customAdapter.setLoadListener(loadListener)
        customAdapter.setShowListener(showListener)
        val activity = activityWeakReference.get()
        // The weak reference may have been cleared. In that case the failure is reported through
        // the load listener and the SDK is never asked.
        if (activity == null) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "MISSING_ACTIVITY"))
        } else {
            customAdapter.load(activity, loadParams)
        }
    }

    override fun onShowed(activity: Activity) {
        // Set again at show time so the handler reports to the listener the adapter holds now.
        customAdapter.setShowListener(showListener)
        customAdapter.show()
    }
}

/**
 * A rewarded video through one Mintegral handler; as the interstitial, and the reward is reported
 * to the reward listener.
 */
internal class MintegralRewardedAdapter(
    private val loadParams: MintegralLoadParams,
    private val activityWeakReference: WeakReference<Activity>,
    private val customAdapter: FullScreenCustomAdapter,
) : RewardedAdapter() {
    override fun isReady(): Boolean = customAdapter.isReady()

    override fun onDestroy() = customAdapter.destroy()

    override fun onLoad() {
        customAdapter.setLoadListener(loadListener)
        customAdapter.setShowListener(showListener)
        // A handler that keeps the interface's default ignores this, so the reward only reaches
        // handlers that override it.
        customAdapter.setRewardedListener(rewardListener)
        val activity = activityWeakReference.get()
        if (activity == null) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "MISSING_ACTIVITY"))
        } else {
            customAdapter.load(activity, loadParams)
        }
    }

    override fun onShowed(activity: Activity) {
        customAdapter.setShowListener(showListener)
        customAdapter.setRewardedListener(rewardListener)
        customAdapter.show()
    }
}
