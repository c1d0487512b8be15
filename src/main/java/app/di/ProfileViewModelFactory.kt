/*
 * Builds two view models from the Koin scope. invoke creates a ProfileViewModel from seven
 * resolved dependencies, and the companion's create builds an InventoryViewModel from six. The
 * shared instance has the Function2 shape Koin uses for definitions, while create is a separate
 * plain function that takes the same scope and parameters.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import app.util.ScreenTracker
import app.viewmodel.ProfileViewModel
import app.viewmodel.InventoryViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class ProfileViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, ProfileViewModel> {
    companion object {
        val instance = ProfileViewModelFactory()

        /**
         * Resolves the same six dependencies as MonsterFoodStatsViewModelFactory, but builds
         * InventoryViewModel instead.
         */
        fun create(scope: Scope, params: ParametersHolder): InventoryViewModel {
            // The six untyped get calls take their types from InventoryViewModel's constructor by
            // inference, so each lookup follows that parameter list in order.
            return InventoryViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
    }

    /**
     * Arguments are positional, so their order must match ProfileViewModel's constructor; each of
     * the seven lookups throws if its type is undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileViewModel =
        ProfileViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(WalletRepository::class, null, null),
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(LogEventProvider::class, null, null),
            scope.get(AppPrefs::class, null, null),
            scope.get(ScreenTracker::class, null, null),
        )
}
