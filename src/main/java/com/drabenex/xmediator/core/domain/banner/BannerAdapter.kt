package com.drabenex.xmediator.core.domain.banner

import android.view.View
import android.view.ViewGroup
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable

/**
 * Something that can be put in the banner's container: the network's ad view, once loaded.
 */
interface Embeddable {
    val view: View?
}

/**
 * A network's banner. networkImpressionAware is set by adapters whose network reports its own
 * impressions (onNetworkImpression).
 */
interface BannerAdapter : Loadable, Embeddable {
    override var view: View?
    var showListener: AdapterShowListener?
    var networkImpressionAware: Boolean
}

/**
 * Holds the banner's view and puts each loaded ad into it.
 */
internal interface EmbeddableInflater {
    val view: ViewGroup?
    val viewable: Viewable?

    fun inflate(embeddable: Embeddable)

    fun destroy()
}

internal interface ImpressionTrackerFactory {
    fun create(uuid: String): ImpressionTracker
}

/**
 * Time counted in interval steps until it reaches total (milliseconds).
 */
internal class ElapsedTime(private val total: Long, private val interval: Long) {
    private var elapsed = 0L

    fun increase() {
        elapsed += interval
    }

    fun completed(): Boolean = elapsed >= total

    fun reset() {
        elapsed = 0L
    }
}
