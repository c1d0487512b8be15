package com.drabenex.xmediator.core.api.listeners

import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.PrebiddingResults

/**
 * Load events of a banner, interstitial or rewarded placement.
 */
interface LoadListener {
    fun onLoaded(loadResult: LoadResult)

    /**
     * loadResult is null when no waterfall was resolved (request failed, already used).
     */
    fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?)

    fun onPrebiddingFinished(prebiddingResults: PrebiddingResults) {}
}
