package com.drabenex.xmediator.core.domain.fullscreen

import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Timing of a shown ad sent with its events: time is the load-to-show time, adShownDuration (close
 * only) how long it stayed on screen, both in milliseconds.
 */
data class ShowDetails(
    val time: Long,
    val adShownDuration: Long? = null,
    val showError: ShowError? = null,
)
