package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The ad server's waterfall endpoints. findX3m is the paced one: the placement travels in a header,
 * so the pacing interceptor can hold back a placement the server asked to pause.
 */
internal interface WaterfallApi {
    @POST("waterfall")
    suspend fun find(@Body waterfallRequestDTO: WaterfallRequestDTO): Response<WaterfallResponseDTO>

    @POST("xmediator/waterfall")
    suspend fun findX3m(
        @Body waterfallRequestDTO: WaterfallRequestDTO,
        @Header("x3m-placement-id") placementId: String = waterfallRequestDTO.placementId,
        @Header("x3m-ad-type") adtype: String = waterfallRequestDTO.adType,
    ): Response<WaterfallResponseDTO>
}
