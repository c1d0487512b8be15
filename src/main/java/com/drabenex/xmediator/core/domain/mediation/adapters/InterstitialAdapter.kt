/*
 * Base class for interstitial adapters. The public load, show and destroy methods wrap the
 * subclass hooks onLoad, onShowed and onDestroy. load sets the loaded flag before it calls onLoad,
 * and destroy runs onDestroy and registers a leak watch only when that flag is set. show catches
 * any exception from onShowed, logs a warning tagged with a short per-instance id, and reports a
 * show_exception failure to showListener.
 */
package com.drabenex.xmediator.core.domain.mediation.adapters

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.short
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

abstract class InterstitialAdapter : Loadable, Showable {

    override var loadListener: LoadableListener? = null
    override var showListener: AdapterShowListener? = null

    /**
     * Becomes true at the first load() and is never reset, so it means "load was attempted", not
     * "ad is ready".
     */
    private val loaded = AtomicBoolean(false)
    private val instanceId = UUID.randomUUID().short()

    /**
     * If load was never called, this does nothing: onDestroy does not run and no leak watch is
     * registered.
     */
    override fun destroy() {
        if (loaded.get()) {
            LeakDetectorDefault.watch(this, "InterstitialAdapter received destroy()")
            onDestroy()
        }
    }

    override fun load() {
        // The flag is set before onLoad, so a later destroy still cleans up even if onLoad throws.
        loaded.set(true)
        onLoad()
    }

    override fun show(activity: Activity) {
        try {
            onShowed(activity)
        } catch (e: Exception) {
            logWarning(ShowExceptionMessage(e))
            // If showListener is null, the failure is only logged.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(errorName = "show_exception"))
        }
    }

    private fun logWarning(messageBlock: () -> String) {
        XMediatorLogger.warning {
            "(InterstitialAdapter: $instanceId) ${messageBlock()}"
        }
    }

    abstract fun isReady(): Boolean

    protected abstract fun onDestroy()
    protected abstract fun onLoad()
    protected abstract fun onShowed(activity: Activity)

    /**
     * The message is built only when the block is invoked.
     */
    private class ShowExceptionMessage(private val e: Exception) : () -> String {
        override fun invoke(): String = "Show exception: ${e.message}"
    }
}
