/*
 * Holds one auto-loading fullscreen per placement and answers readiness and show requests over
 * them. Showing without a placement picks the ready entry with the highest eCPM. Showing a
 * specific placement reports NotRequested if it was never loaded and Loading if it is not ready.
 */
package com.weldedor.android.xmediator.core.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import java.util.concurrent.ConcurrentHashMap

internal class FullscreenAds<T>(
    private val autoLoadingAdFactory: AutoLoadingAdFactory<T>,
) {

    private val fullscreens = ConcurrentHashMap<PlacementId, AutoLoadingFullscreen<T>>()

    val isReady: Boolean get() = fullscreens.any { it.value.isReady() }

    fun load(placementId: String) {
        // A placement is created only once; later calls return because the entry reloads itself
        // after each show or failure.
        if (fullscreens.containsKey(placementId)) return

        autoLoadingAdFactory
            .create(placementId)
            .also(AutoLoadingFullscreen<T>::load)
            .let { fullscreen -> fullscreens.put(placementId, fullscreen) }
    }

    fun show(placementId: String, activity: Activity): Either<ShowError, Unit> =
        fullscreens[placementId]?.run {
            if (isReady()) {
                show(activity)
                success(Unit)
            } else {
                error(ShowError.Loading)
            }
        } ?: error(ShowError.NotRequested)

    fun show(activity: Activity): Either<ShowError, Unit> =
        when {
            fullscreens.isEmpty() -> error(ShowError.NotRequested)
            else -> {
                findBestReadyFullscreen()?.run {
                    show(activity)
                    success(Unit)
                } ?: error(ShowError.Loading)
            }
        }

    fun isReady(placementId: String): Boolean = fullscreens[placementId]?.isReady() ?: false

    private fun findBestReadyFullscreen(): AutoLoadingFullscreen<T>? =
        fullscreens.values
            .filter { fullscreen -> fullscreen.isReady() }
            .maxByOrNull { fullscreen -> fullscreen.ecpm }
}
