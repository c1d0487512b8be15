/*
 * Resolves MainViewModel from the Koin scope of the given ComponentCallbacks, using the optional
 * qualifier and parameter definition fixed at construction.
 */
package com.syvaza.arc8.android.app.ui.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.viewmodel.MainViewModel

class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) {
    /**
     * No instance is cached here, so whether repeated calls return the same object depends on how
     * Koin binds MainViewModel.
     */
    @OptIn(KoinInternalApi::class)
    operator fun invoke(): MainViewModel {
        // Each invocation queries getKoinScope() for MainViewModel with the stored qualifier and
        // parameters.
        return callbacks.getKoinScope().get(
            MainViewModel::class,
            qualifier,
            parameters
        )
    }
}
