/*
 * Creates a new error message builder on each invoke and gives it DIComponent's device provider as
 * its only dependency.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorMessageBuilder

internal class ErrorMessageBuilderProvider : () -> ErrorMessageBuilder {
    override operator fun invoke(): ErrorMessageBuilder {
        return ErrorMessageBuilder(deviceProvider = DIComponent.deviceProvider)
    }
    companion object {
        val instance = ErrorMessageBuilderProvider()
    }
}
