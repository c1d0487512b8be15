/*
 * Holds the adapter that won a waterfall load together with its load result. Both can be replaced
 * through update until the holder is consumed, and after that they stay fixed. Consuming notifies
 * the optional listener and returns the current adapter.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable

internal class WaterfallLoaded(
    loadable: Loadable,
    loadResult: InternalLoadResult,
    private val consumedListener: WaterfallConsumedListener? = null,
) {

    var loadable: Loadable
        private set
    var loadResult: InternalLoadResult
        private set
    private var consumed: Boolean = false

    init {
        this.loadable = loadable
        this.loadResult = loadResult
    }

    /**
     * The listener runs before the flag is set, so an update made during that callback still
     * replaces the adapter.
     */
    internal fun consume(): Loadable {
        consumedListener?.consumed()
        return loadable.also {
            consumed = true
        }
    }

    // Once consumed, the loaded adapter is no longer replaced.
    internal fun update(adapter: Loadable, loadResult: InternalLoadResult) {
        if (!consumed) {
            loadable = adapter
            this.loadResult = loadResult
        }
    }

}
