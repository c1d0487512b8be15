package com.drabenex.xmediator.mediation.mintegral.domain

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams

/**
 * One Mintegral fullscreen handler (interstitial or rewarded, by unit or by bid), driven by the
 * interstitial and rewarded adapters.
 */
internal interface FullScreenCustomAdapter {
    fun load(activity: Activity, loadParams: MintegralLoadParams)
    fun show()
    fun destroy()
    fun isReady(): Boolean
    fun setLoadListener(loadListener: LoadableListener?)
    fun setShowListener(showListener: AdapterShowListener?)

    /** Interstitials earn no reward. */
    fun setRewardedListener(rewardListener: RewardListener?) {}
}
