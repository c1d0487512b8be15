package app.di

import app.coroutines.CoroutinesManager
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder as DiParametersHolder
import app.repository.UserRepository
import app.viewmodel.BoostLuckViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Stateless; instance is the only object the private constructor allows.
 */
internal class BoostLuckViewModelFactory private constructor() :
    Function2<Scope, DiParametersHolder, BoostLuckViewModel> {
    companion object {
        val instance = BoostLuckViewModelFactory()
    }

    /**
     * Ignores params. The arguments are named, so their order here need not match the constructor.
     */
    override fun invoke(scope: Scope, params: DiParametersHolder): BoostLuckViewModel =
        BoostLuckViewModel(
            coroutinesManager = scope.get(CoroutinesManager::class, null, null),
            userRepository = scope.get(UserRepository::class, null, null),
            logEventProvider = scope.get(LogEventProvider::class, null, null),
        )
}
