/*
 * Creates a MonsterRenameViewModel, resolving its user repository, preferences, coroutine manager
 * and event logger from the Koin scope each time the factory is invoked.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.MonsterRenameViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class MonsterRenameViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, MonsterRenameViewModel> {
    companion object {
        val instance = MonsterRenameViewModelFactory()
    }

    /**
     * Dependencies are passed by position, so this list must stay aligned with the constructor's
     * parameter order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MonsterRenameViewModel =
        MonsterRenameViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(AppPrefs::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(LogEventProvider::class, null, null),
        )
}
