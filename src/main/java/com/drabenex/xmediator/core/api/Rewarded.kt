/*
 * Public rewarded-ad handle that passes every call through to a Fullscreen built by DIComponent.
 * The single Listener receives load, show and reward callbacks. The call order is create, set
 * listener, load, check isReady, show, then destroy.
 */
package com.drabenex.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.api.listeners.RewardListener
import com.drabenex.xmediator.core.api.listeners.ShowListener
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.fullscreen.Fullscreen

class Rewarded internal constructor(private val fullscreen: Fullscreen) {

    interface Listener : LoadListener, ShowListener, RewardListener

    private val uuid = fullscreen.uuid

    /**
     * The getter reads back only loadListener, so it returns null if that slot holds an object
     * that is not a Listener.
     */
    var listener: Listener?
        get() = fullscreen.loadListener as? Listener
        set(value) {
            // All three slots get the same object, so one listener sees every load, show and
            // reward event, and setting null clears all three.
            fullscreen.loadListener = value
            fullscreen.showListener = value
            fullscreen.rewardListener = value
        }

    /**
     * JvmOverloads gives Java callers a no-argument load that passes empty CustomProperties.
     */
    @JvmOverloads
    fun load(customProperties: CustomProperties = CustomProperties()) {
        fullscreen.load(customProperties)
    }

    fun show(activity: Activity) {
        fullscreen.show(activity)
    }

    fun destroy() {
        fullscreen.destroy()
    }

    fun isReady(): Boolean = fullscreen.isReady()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            activity: Activity,
            placementId: String,
            test: Boolean = false,
            verbose: Boolean = false
        ): Rewarded {
            with(DIComponent) {
                // check throws IllegalStateException when DIComponent is not initialized, so
                // XMediator.initialize() must come before any create.
                check(isInitialized()) { "XMediator has not been initialized yet. Make sure to call XMediator.initialize()" }
                return createRewarded(activity, placementId, test, verbose)
            }
        }
    }
}
