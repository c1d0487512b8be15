/*
 * Retrofit endpoint that POSTs one error report as JSON to the relative path errors.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ErrorReportsApi {
    @POST("errors")
    suspend fun report(@Body errorReport: ErrorReportDto): Response<Unit>
}
