package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.tournament.ui.TournamentViewType
import com.syvaza.arc8.android.app.App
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

/** The tournaments list, with the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TournamentsViewModelTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server

    @Before
    fun setUp() {
        App.appContext = ApplicationProvider.getApplicationContext()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
    }


    @Test
    fun joinedTournamentsComeFirstAndAFailedLoadShowsTheError() {
        val users = get<UserRepository>(UserRepository::class.java)
        val tournaments = get<TournamentRepository>(TournamentRepository::class.java)

        val signedOut = TournamentsViewModel(users, tournaments, CoroutinesManager())
        signedOut.refresh()
        assertEquals(UiState.ResultStatus.ResultCode.ERROR, awaitValue(signedOut.uiState)?.code)
        assertEquals(0, signedOut.tournaments.value!!.size)

        runBlocking {
            users.registerAnonymousUser()
            tournaments.joinTournament(2)
        }
        val shown = TournamentsViewModel(users, tournaments, CoroutinesManager())
        shown.refresh()
        val ids = awaitValue(shown.tournaments)!!.map { (it as TournamentViewType).data().id }
        assertEquals(listOf(2, 1, 2, 3), ids)
    }
}
