package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Events of the interstitial and rewarded placements, each with the placement it belongs to.
 * Every callback has an empty default, so an app overrides only what it needs.
 */
interface FullscreenListener {
    fun onLoaded(placementId: String, loadResult: LoadResult) {}

    fun onImpression(placementId: String, impressionData: ImpressionData) {}

    fun onClicked(placementId: String) {}

    fun onShowed(placementId: String) {}

    fun onFailedToShow(placementId: String, showError: ShowError) {}

    fun onDismissed(placementId: String) {}
}
