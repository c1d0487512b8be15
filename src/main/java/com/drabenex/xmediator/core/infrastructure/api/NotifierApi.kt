/*
 * Posts a notification to notify/{event}; returning Response hands HTTP errors to the caller as a
 * status, not an exception.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.NotificationDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface NotifierApi {
    @POST("notify/{event}")
    suspend fun notify(@Path("event") event: String, @Body notification: NotificationDTO): Response<Unit>
}
