/*
 * Holds the debugging suite's app details and initialization outcome as observable flows; callers
 * push values through the setters and collectors see the latest state.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import kotlinx.coroutines.flow.Flow

internal interface DebuggingSuiteRepository {
    val appDetails: Flow<AppDetails?>
    val initializationStatus: Flow<InitializationStatus>
    fun setAppDetails(appDetails: AppDetails)
    fun setInitializationResult(result: Either<InitResult.Error, InitResponse>)
}
