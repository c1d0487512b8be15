/*
 * Pauses or resumes a banner depending on whether the app is in the foreground and the banner view
 * is shown at the same time.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.api.Banner
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BannerLifecycleHandler(
    private val appVisibilityState: AppVisibilityState = AppVisibilityState()
) {

    suspend fun initialize(banner: Banner) {
        // coroutineScope waits for the collector launched below, so this call suspends for as long
        // as that collection runs.
        coroutineScope {

            appVisibilityState.appVisibilityFlow.combine(
                banner.viewable!!.beingShownFlow
            ) { appVisibility, viewVisibility ->
                appVisibility == AppVisibility.Foreground &&
                        viewVisibility == ViewVisibility.Shown
            }
                .distinctUntilChanged()
                .onEach { isBeingShown ->
                    if (isBeingShown) {
                        banner.resume()
                    } else {
                        banner.pause()
                    }
                }
                .launchIn(this)
        }
    }

}
