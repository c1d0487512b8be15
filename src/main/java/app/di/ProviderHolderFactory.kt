/*
 * Creates a ProviderHolder from the event logger and preferences in the Koin scope, through one
 * shared instance shaped as a Koin definition function.
 */
package app.di

import app.image.AppPrefs
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.viewmodel.ProviderHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class ProviderHolderFactory private constructor() :
    Function2<Scope, ParametersHolder, ProviderHolder> {
    companion object {
        val instance = ProviderHolderFactory()
    }

    /**
     * Returns a new ProviderHolder on each call, with the logger resolved before the preferences.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProviderHolder =
        ProviderHolder(scope.get(LogEventProvider::class, null, null), scope.get(AppPrefs::class, null, null))
}
