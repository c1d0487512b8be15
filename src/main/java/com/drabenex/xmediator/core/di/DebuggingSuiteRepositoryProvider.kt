/*
 * Wraps DIComponent's debugging suite data source in a new default repository on every invoke; the
 * companion instance is the provider other code calls.
 */
package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuiteRepositoryDefault

internal class DebuggingSuiteRepositoryProvider : () -> DebuggingSuiteRepositoryDefault {
    override operator fun invoke(): DebuggingSuiteRepositoryDefault = with(DIComponent) { DebuggingSuiteRepositoryDefault(debuggingSuiteDataSource) }
    companion object {
        val instance = DebuggingSuiteRepositoryProvider()
    }
}
