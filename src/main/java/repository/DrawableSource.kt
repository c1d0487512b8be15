package repository

import app.repository.BattlesRepository
import app.repository.GBotsRepository
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.repository.WalletRepository
import app.repository.WebSocketClient
import config.ApiConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import remote.api.ApiService
import remote.api.RetrofitProvider

/**
 * The data layer's Koin module, loaded beside AppModules.appModule: one HTTP client and API
 * service for the configured server, and one instance of each repository the view models get().
 */
object DrawableSource {
    val module = module {
        single { RetrofitProvider.createOkHttpClient(RetrofitProvider.createLoggingInterceptor(), androidContext()) }
        single<ApiService> { RetrofitProvider.createRetrofit(get(), ApiConfig.getBaseUrl()).create(ApiService::class.java) }
        single { UserRepository(get(), get(), androidContext()) }
        single { GameCacheViewModel(get(), get(), androidContext()) }
        single { TournamentRepository(get(), get(), androidContext()) }
        single { WalletRepository(get(), get(), androidContext()) }
        single { WebSocketClient(get(), androidContext()) }
        single { BattlesRepository(get(), get(), androidContext()) }
        single { GBotsRepository(get(), get(), androidContext()) }
    }
}
