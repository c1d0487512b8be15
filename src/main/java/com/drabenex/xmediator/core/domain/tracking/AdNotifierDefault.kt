/*
 * Measures load-to-show and show-to-close intervals for one loaded waterfall. It forwards each ad
 * event to the notifier service together with those intervals and the load result. onLoad and
 * onShow only record times, and the notify methods report them, so onLoad must come before onShow
 * for any interval to be nonzero.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

internal class AdNotifierDefault(
    private val waterfallLoaded: WaterfallLoaded,
    private val notifierService: NotifierService,
    private val timeProvider: TimeProvider,
    private val opportunityTracker: AdOpportunityTracker?
) : AdNotifier {

    /**
     * Both timestamps stay null until their lifecycle call, and the derived intervals stay at 0
     * until then.
     */
    private var loadTimestamp: Long? = null
    private var showTimestamp: Long? = null
    private var loadToShowMillis: Long = 0
    private var showToCloseMillis: Long = 0

    override fun notifyClose() {
        showTimestamp?.let {
            showToCloseMillis = timeProvider.nowInMilliseconds() - showTimestamp!!
        }

        notifierService.onClosed(waterfallLoaded.loadResult, loadToShowMillis, showToCloseMillis)
    }

    override fun notifyImpressionError(showError: ShowError) {
        notifierService.onImpressionError(
            waterfallLoaded.loadResult,
            loadToShowMillis,
            showError,
            opportunityTracker?.generateReport()
        )
    }

    override fun onShow() {
        // Example: onLoad at 1000 and onShow at 1500 give 500 ms and a show time of 1500, and a
        // close at 4500 then gives 3000 ms.
        loadTimestamp?.let {
            loadToShowMillis = timeProvider.nowInMilliseconds() - loadTimestamp!!
            showTimestamp = timeProvider.nowInMilliseconds()
        }
    }

    override fun notifyClick() {
        notifierService.onClick(waterfallLoaded.loadResult, loadToShowMillis)
    }

    override fun notifyEarnedReward() {
        notifierService.onEarnedReward(waterfallLoaded.loadResult, loadToShowMillis)
    }

    override fun notifyImpression() {
        notifierService.onImpression(
            waterfallLoaded.loadResult,
            loadToShowMillis,
            opportunityTracker?.generateReport()
        )
    }

    override fun onLoad() {
        loadTimestamp = timeProvider.nowInMilliseconds()
    }
}
