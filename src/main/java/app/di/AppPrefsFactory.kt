/*
 * Builds AppPrefs from the Android Context held by the Koin scope. That Context must have been set
 * with androidContext when Koin started, or the lookup throws.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import app.image.AppPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class AppPrefsFactory private constructor() :
    Function2<Scope, ParametersHolder, AppPrefs> {
    companion object {
        val instance = AppPrefsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): AppPrefs =
        AppPrefs(context = scope.androidContext())
}
