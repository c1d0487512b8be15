package com.drabenex.xmediator.core.api.listeners

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Show events of a banner, interstitial or rewarded placement.
 */
interface ShowListener {
    fun onShowed()

    fun onFailedToShow(showError: ShowError)

    fun onClicked()

    fun onDismissed()

    fun onImpression(impressionData: ImpressionData)
}
