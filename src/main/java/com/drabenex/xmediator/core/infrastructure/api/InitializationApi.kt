/*
 * Retrofit endpoint that posts the init request to init and returns the parsed body, throwing on a
 * non-success status.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.InitResponseDTO
import com.drabenex.xmediator.core.infrastructure.dto.InitializationRequestDTO
import retrofit2.http.Body
import retrofit2.http.POST

internal interface InitializationApi {
    @POST("init")
    suspend fun find(@Body initializationRequestDTO: InitializationRequestDTO): InitResponseDTO
}
