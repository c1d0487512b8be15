/*
 * First loads a battle the user just joined through BattleDetailViewModel, then one that does not
 * exist. It checks what each load posts: the battle on its battle LiveData, and an ERROR UiState
 * carrying the server's code and message. awaitValue drains the main looper until each LiveData
 * holds a value, since the view model posts from its own thread.
 */
package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.repository.BattlesRepository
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
import org.robolectric.annotation.Config
import state.UiState

/** The battle screen's load path, with the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BattleDetailViewModelTest {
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
    fun aBattleReachesTheScreenAndAnUnknownOneItsErrorState() {
        val users = get<UserRepository>(UserRepository::class.java)
        val battles = get<BattlesRepository>(BattlesRepository::class.java)
        val joined = runBlocking {
            users.registerAnonymousUser()
            // Joining game 1 gives a battle id that exists on the server; the other arguments are
            // passed as given.
            battles.joinBattle(1, false, false, null).data!!.result!!.battle
        }

        // Each load gets its own view model and CoroutinesManager, so the second check cannot read
        // a battle or state posted by the first.
        val shown = BattleDetailViewModel(users, battles, CoroutinesManager())
        shown.loadBattle(joined.id)
        assertEquals(joined.id, awaitValue(shown.battle)?.id)
        assertEquals(1, shown.battle.value!!.game.id)

        val missing = BattleDetailViewModel(users, battles, CoroutinesManager())
        // An id 1000 above the joined one, which the server must not have, so the load ends in the
        // error state.
        missing.loadBattle(joined.id + 1000)
        val state = awaitValue(missing.uiState)
        assertEquals(UiState.ResultStatus.ResultCode.ERROR, state?.code)
        assertEquals(1000, state?.errorCode)
        assertEquals("Battle not found", state?.message)
    }
}
