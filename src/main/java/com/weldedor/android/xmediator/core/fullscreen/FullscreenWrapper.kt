package com.weldedor.android.xmediator.core.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.LoadResult

/**
 * The app's placement id.
 */
internal typealias PlacementId = String

/**
 * One core fullscreen ad (T) of a placement, reporting to the app's listeners and to the
 * auto-loading fullscreen that owns it.
 */
internal interface FullscreenWrapper<T> {
    fun load()

    fun show(activity: Activity)

    fun isReady(): Boolean

    fun destroy()
}

internal interface FullscreenWrapperFactory<T> {
    fun create(
        placementId: String,
        autoLoadingFullscreenListener: AutoLoadingFullscreenListener,
    ): FullscreenWrapper<T>
}

/**
 * What a wrapper tells its AutoLoadingFullscreen so it can reload.
 */
internal interface AutoLoadingFullscreenListener {
    fun onLoaded(loadResult: LoadResult)

    fun onFailedToLoad()

    fun onFailedToShow()

    fun onDismissed()
}
