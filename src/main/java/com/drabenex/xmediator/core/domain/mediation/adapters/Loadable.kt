package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener

/**
 * An ad of a network that can be loaded; the result arrives through loadListener.
 */
interface Loadable {
    var loadListener: LoadableListener?

    fun load()

    fun destroy()
}
