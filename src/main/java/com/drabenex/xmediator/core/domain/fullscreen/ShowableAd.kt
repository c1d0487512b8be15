/*
 * Wraps a loaded waterfall result so callers can check readiness, show the ad and release it.
 * Listeners set on this wrapper reach the loadable only when show runs, while destroy and the
 * clear methods detach listeners from the loadable directly.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.rewarded.RewardListener
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class ShowableAd(val waterfallLoaded: WaterfallLoaded) {

    var showListener: AdapterShowListener? = null
    var rewardListener: RewardListener? = null

    val loadResult: InternalLoadResult
        get() = waterfallLoaded.loadResult

    /**
     * Clears the reward, show and load listeners on the loadable before calling its destroy.
     */
    fun destroy() {
        waterfallLoaded.loadable.let {
            if (it is RewardedAdapter) it.rewardListener = null
            (it as? Showable)?.showListener = null
            it.loadListener = null
            it.destroy()
        }
    }

    val isReady: Boolean
        get() {
            log { "isReady" }
            // Only an InterstitialAdapter can report readiness, so any other loadable counts as
            // not ready.
            return (waterfallLoaded.loadable as? InterstitialAdapter)?.isReady() ?: false
        }

    fun show(activity: Activity) {
        log { "show" }
        // Works on what consume returns rather than on loadable, and sets both listeners before
        // calling show so callbacks raised by show find them.
        waterfallLoaded.consume().apply {
            (this as? RewardedAdapter)?.rewardListener = this@ShowableAd.rewardListener
            (this as? Showable)?.let {
                it.showListener = this@ShowableAd.showListener
                it.show(activity)
            }
        }
    }

    private fun log(message: () -> String) {
        XMediatorLogger.info(Category("AdShowable"), message)
    }


    /**
     * Clears only the load listener, leaving the show and reward listeners attached.
     */
    fun clearLoadListener() {
        waterfallLoaded.loadable.loadListener = null
    }

    fun clearShowListener() {
        (waterfallLoaded.loadable as? Showable)?.showListener = null
    }
}
