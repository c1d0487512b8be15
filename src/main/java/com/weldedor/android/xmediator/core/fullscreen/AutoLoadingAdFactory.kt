/*
 * Builds one AutoLoadingFullscreen per placement, each with its own RetryLoad whose timer runs in
 * a new main-thread coroutine scope. The retry configuration comes from session parameters only
 * when it is the Enabled variant; any other value falls back to the fullscreen defaults.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.drabenex.xmediator.core.domain.core.AppVisibilityAwareTimer
import com.drabenex.xmediator.core.domain.core.RetryLoad
import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.short
import com.weldedor.android.xmediator.core.domain.context.NotifiedEcpmService
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class AutoLoadingAdFactory<T>(
    private val wrapperFactory: FullscreenWrapperFactory<T>,
    private val ecpmService: NotifiedEcpmService,
) {

    fun create(placementId: String): AutoLoadingFullscreen<T> {
        // SupervisorJob keeps a failing child coroutine from cancelling the scope that the retry
        // timer runs in.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val fullscreenAdsRetryConfiguration =
            SessionParamsRepositoryDefault.fullscreenAdsRetryConfiguration as? RetryLoadConfiguration.Enabled
                ?: RetryLoadConfiguration.fullscreenAdsDefault()
        val retry = RetryLoad(
            configuration = fullscreenAdsRetryConfiguration,
            timer = AppVisibilityAwareTimer(
                coroutineScope = scope,
                taskName = "autoload-retry",
                uuid = UUID.randomUUID().short(),
            ),
        )

        return AutoLoadingFullscreen(wrapperFactory, placementId, retry, ecpmService)
    }
}
