/*
 * Helpers for the show-event queue: one maps a stored ShowAction back to the matching
 * AdapterShowListener callback, and one drains a queue in a single step.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Clicked
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Dismissed
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.FailedToShow
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Impression
import com.drabenex.xmediator.core.domain.banner.states.ShowAction.Showed
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener

internal fun AdapterShowListener.notifyListener(showAction: ShowAction) {
    // One branch for each of the five ShowAction subclasses. FailedToShow forwards its stored
    // error.
    when (showAction) {
        is FailedToShow -> onFailedToShow(showAction.adapterShowError)
        is Impression -> onNetworkImpression()
        // Clicked, Dismissed and Showed are singleton objects, so they are matched by equality
        // rather than by type.
        Clicked -> onClicked()
        Dismissed -> onDismissed()
        Showed -> onShowed()
    }
}

// Returns a copy of the list and empties the original
internal fun MutableList<ShowAction>.takeAll(): List<ShowAction> =
    toMutableList()
        .also { this.clear() }
