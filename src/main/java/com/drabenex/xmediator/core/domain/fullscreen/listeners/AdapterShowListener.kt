package com.drabenex.xmediator.core.domain.fullscreen.listeners

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/**
 * What a network adapter reports while its ad is on screen.
 */
interface AdapterShowListener {
    fun onShowed()

    fun onFailedToShow(error: AdapterShowError)

    fun onClicked()

    fun onDismissed()

    fun onNetworkImpression() {}
}
