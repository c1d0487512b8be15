/*
 * Declares the repository behind the SDK's init call.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest

/**
 * Asks the ad server for the session's configuration.
 */
internal interface InitializationRepository {
    /**
     * Returns the InitResponse for the request, or an HttpError when the call fails.
     */
    suspend fun find(request: InitializationRequest): Either<HttpError, InitResponse>
}
