package app.di

import app.repository.BattlesRepository
import app.repository.GBotsRepository
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.repository.WalletRepository
import app.repository.WebSocketClient
import config.ApiConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import remote.api.ApiService
import remote.api.RetrofitProvider

/**
 * Koin definitions of the data layer: the OkHttp client with the auth interceptor, the game
 * server's API at the address ApiConfig reads, the repositories and the websocket client. Each is
 * a single, so every screen shares one session and one connection.
 */
val networkModule = module {
    single<HttpLoggingInterceptor> { RetrofitProvider.createLoggingInterceptor() }
    single<OkHttpClient> { RetrofitProvider.createOkHttpClient(get(), androidContext()) }
    single<ApiService> {
        RetrofitProvider.createRetrofit(get(), ApiConfig.getBaseUrl()).create(ApiService::class.java)
    }
    single<UserRepository> { UserRepository(get(), get(), androidContext()) }
    single<WalletRepository> { WalletRepository(get(), get(), androidContext()) }
    single<TournamentRepository> { TournamentRepository(get(), get(), androidContext()) }
    single<BattlesRepository> { BattlesRepository(get(), get(), androidContext()) }
    single<GBotsRepository> { GBotsRepository(get(), get(), androidContext()) }
    single<GameCacheViewModel> { GameCacheViewModel(get(), get(), androidContext()) }
    single<WebSocketClient> { WebSocketClient(get(), androidContext()) }
}
