/*
 * Checks that GamesViewModel.refreshGames fills the game list from the GameServer that ServerRule
 * starts, for an anonymous user registered first. With no view observing it, the test polls
 * loadingLiveData itself, running the main looper between polls, then compares the loaded game
 * names.
 */
package app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.image.LogEventProvider
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game list a battle starts from (SelectGameFragment's view model), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamesViewModelTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
    }

    @Test
    fun refreshLoadsTheFeaturedGamesToPlay() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val games = GamesViewModel(CoroutinesManager(), get(GameCacheViewModel::class.java), users,
            LogEventProvider(ApplicationProvider.getApplicationContext()))

        // Each 20 ms turn idles the main looper so results posted from the background reach
        // loadingLiveData. After 5 seconds the loop stops without failing, so a slow load shows up
        // as a failed assertion below instead.
        games.refreshGames()
        val deadline = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (games.loadingLiveData.value != false && System.currentTimeMillis() < deadline)

        // Both the names and their order must match the game list the server returns.
        assertEquals(listOf("Block Stack", "Sky Jumper"), games.games.map { it.name })
    }
}
