package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.image.LogEventProvider
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game list a battle starts from (SelectGameFragment's view model), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamesViewModelTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun refreshLoadsTheFeaturedGamesToPlay() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val games = GamesViewModel(CoroutinesManager(), get(GameCacheViewModel::class.java), users,
            LogEventProvider(ApplicationProvider.getApplicationContext()))

        games.refreshGames()
        val deadline = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (games.loadingLiveData.value != false && System.currentTimeMillis() < deadline)

        assertEquals(listOf("Block Stack", "Sky Jumper"), games.games.map { it.name })
    }
}
