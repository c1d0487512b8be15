/*
 * Fans banner events out to every registered BannerAds.Listener while itself acting as one such
 * listener. Each add, remove and event is launched as its own coroutine on mainContext, which
 * defaults to Dispatchers.Main, so the listener set is changed and read only from that context and
 * callers never block.
 */
package com.weldedor.android.xmediator.core.banner

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.weldedor.android.xmediator.core.api.BannerAds
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerEventNotifier(
    private val mainContext: CoroutineContext = Dispatchers.Main
) : BannerAds.Listener {
    /**
     * Being a set, a listener added twice keeps one entry and so hears each event once.
     */
    internal val listeners: MutableSet<BannerAds.Listener> = mutableSetOf()

    fun addListener(listener: BannerAds.Listener) = post { listeners.add(listener) }

    fun removeListener(listener: BannerAds.Listener) = post { listeners.remove(listener) }

    override fun onClicked(placementId: String) = post {
        listeners.forEach {
            it.onClicked(placementId)
        }
    }

    override fun onImpression(placementId: String, impressionData: ImpressionData) = post {
        listeners.forEach {
            it.onImpression(placementId, impressionData)
        }
    }

    override fun onLoaded(placementId: String, loadResult: LoadResult) = post {
        listeners.forEach {
            it.onLoaded(placementId, loadResult)
        }
    }

    /**
     * Each call makes a fresh scope that nothing here keeps or cancels, so the method returns
     * before runnable runs.
     */
    private fun post(runnable: () -> Unit) {
        CoroutineScope(mainContext).launch { runnable() }
    }
}
