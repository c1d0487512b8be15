package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * Reports the life of one loaded ad to the ad server: load and show times, impression, click,
 * reward and close.
 */
interface AdNotifier {
    fun onLoad()

    fun onShow()

    fun notifyImpression()

    fun notifyImpressionError(showError: ShowError)

    fun notifyClick()

    fun notifyEarnedReward()

    fun notifyClose()
}
