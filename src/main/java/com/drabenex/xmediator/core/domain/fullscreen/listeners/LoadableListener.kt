/*
 * Callback for load results: a failure with an AdapterLoadError, or success with an optional
 * creative id.
 */
package com.drabenex.xmediator.core.domain.fullscreen.listeners

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

interface LoadableListener {
    fun onFailedToLoad(adapterLoadError: AdapterLoadError)
    fun onLoaded(creativeId: String? = null)
}
