/*
 * Wraps a BannerAdapter and passes its load, view, load listener and impression-awareness straight
 * through. It puts its own show listener on the adapter, turning each show callback into a
 * ShowAction value. If a listener is set, the action goes to it at once. If not, the action is
 * queued, and the queue is replayed in order to the next listener assigned. destroy hands the
 * adapter to the leak detector and then destroys it.
 */
package com.drabenex.xmediator.core.domain.banner.states

import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Clicked
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Dismissed
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.FailedToShow
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Impression
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Showed
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.adapters.LeakDetector
import com.drabenex.xmediator.core.domain.mediation.adapters.LeakDetectorDefault
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

internal class BannerAdapterWrapper(
    private val adapter: BannerAdapter,
    private val leakDetector: LeakDetector = LeakDetectorDefault
) : BannerAdapter {

    // Show events received from the adapter, replayed to the next listener that gets set
    private val actions = mutableListOf<ShowAction>()
    /**
     * Read by recordAction to choose between delivering an action and queuing it, and written only
     * through the showListener setter.
     */
    private var currentListener: AdapterShowListener? = null

    init {
        // Installed at construction so every show callback the adapter raises from then on passes
        // through recordAction. Setting adapter.showListener elsewhere would skip the queue.
        adapter.showListener = createShowListener()
    }

    override var showListener: AdapterShowListener?
        get() = currentListener
        set(value) {
            // Replay comes before the assignment, so queued actions reach the new listener ahead
            // of later ones. If value is null, the queue is still emptied and its actions are
            // dropped.
            replayActions(value)
            currentListener = value
        }

    override var networkImpressionAware: Boolean
        get() = adapter.networkImpressionAware
        set(value) {
            adapter.networkImpressionAware = value
        }

    override var view: View?
        get() = adapter.view
        set(value) {
            adapter.view = value
        }

    override var loadListener: LoadableListener?
        get() = adapter.loadListener
        set(value) {
            adapter.loadListener = value
        }

    override fun load() = adapter.load()

    override fun destroy() {
        // The adapter is registered with the leak detector before destroy, under the given
        // message.
        leakDetector.watch(adapter, "BannerAdapter received destroy()")
        adapter.destroy()
    }

    private fun createShowListener(): AdapterShowListener =
        object : AdapterShowListener {

            override fun onNetworkImpression() {
                recordAction(Impression)
            }

            override fun onShowed() {
                recordAction(Showed)
            }

            override fun onClicked() {
                recordAction(Clicked)
            }

            override fun onDismissed() {
                recordAction(Dismissed)
            }

            override fun onFailedToShow(adapterShowError: AdapterShowError) {
                recordAction(FailedToShow(adapterShowError))
            }
        }

    /**
     * Events are kept only while no listener is present, so the next listener set receives the
     * events it missed.
     */
    private fun recordAction(showAction: ShowAction) {
        // Copied to a local so the null check smart-casts and one listener is used for the whole
        // decision.
        val listener = currentListener
        if (listener != null) {
            listener.notifyListener(showAction)
        } else {
            actions.add(showAction)
        }
    }

    private fun replayActions(listener: AdapterShowListener?) {
        // takeAll empties the queue before iterating, so each queued action is delivered at most
        // once.
        actions.takeAll().forEach {
            listener?.notifyListener(it)
        }
    }

}
