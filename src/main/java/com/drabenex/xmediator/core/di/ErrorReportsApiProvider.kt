/*
 * Asks DIComponent's Retrofit instance for an implementation of the ErrorReportsApi interface;
 * Retrofit builds it as a dynamic proxy from the interface's annotations.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure.ErrorReportsApi

internal class ErrorReportsApiProvider : () -> ErrorReportsApi {
    override operator fun invoke(): ErrorReportsApi {
        return DIComponent.retrofit.create(ErrorReportsApi::class.java)
    }
    companion object {
        val instance = ErrorReportsApiProvider()
    }
}
