/*
 * Keeps the debugging suite's state in two StateFlows that start as null app details and
 * NotInitialized. Setters overwrite the current value, so collectors see only the latest one. A
 * successful initialization also stores its partners in the network repository before the status
 * changes to Success.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class DebuggingSuiteRepositoryDefault(
    private val networkRepository: NetworkRepository,
) : DebuggingSuiteRepository {
    private val appDetailsState = MutableStateFlow<AppDetails?>(null)
    /**
     * Exposed as a read-only Flow. As a StateFlow it gives new collectors the current value at
     * once and skips equal consecutive values.
     */
    override val appDetails: Flow<AppDetails?> = appDetailsState

    private val initializationStatusState = MutableStateFlow<InitializationStatus>(InitializationStatus.NotInitialized)
    override val initializationStatus: Flow<InitializationStatus> = initializationStatusState

    override fun setAppDetails(appDetails: AppDetails) {
        XMediatorLogger.debug(Category.DebuggingSuite) { "Init settings set" }
        appDetailsState.value = appDetails
    }

    override fun setInitializationResult(result: Either<InitResult.Error, InitResponse>) {
        when (result) {
            is Either.Success -> {
                // Partners are saved before the status is set to Success, so by the time
                // collectors see Success the save call has already returned.
                networkRepository.save(result.value.partners)
                initializationStatusState.value = InitializationStatus.Success
            }
            else -> {
                initializationStatusState.value = InitializationStatus.Failed
            }
        }
        XMediatorLogger.debug(Category.DebuggingSuite) { "Initialization result set" }
    }
}
