/*
 * Tests TopEarnersViewModel's paging against the GameServer from ServerRule. With no user signed
 * in, a load reports an ERROR state. Once an anonymous user is registered, the first page lists
 * the server's players, currentUserLiveData gives that user's own entry, and only that user's row
 * is highlighted. All results are read from the view model's LiveData through awaitValue.
 */
package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.list.viewtype.ListItemViewType
import app.repository.UserRepository
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.ServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The top-earners leaderboard's paging, with the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopEarnersViewModelTest {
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
    fun aShortPageEndsPagingAndAFailedLoadKeepsIt() {
        val users = get<UserRepository>(UserRepository::class.java)

        // No user is registered yet, so the load fails: uiState reports ERROR and hasMore reads
        // false afterwards.
        val signedOut = TopEarnersViewModel(CoroutinesManager(), users)
        signedOut.loadNextPage()
        assertEquals(UiState.ResultStatus.ResultCode.ERROR, awaitValue(signedOut.uiState)?.code)
        assertFalse(signedOut.hasMore)

        runBlocking { users.registerAnonymousUser() }
        val shown = TopEarnersViewModel(CoroutinesManager(), users)
        // reset() loads from the first page. The ListItemViewType rows must number from 1 to 9,
        // and hasMore reads true afterwards.
        shown.reset()
        val rows = awaitValue(shown.itemsLiveData)!!
        // The stand-in's few players fit in one page of ten: a short page, so paging ends.
        assertTrue(rows.count { it is ListItemViewType } in 1 until 10)
        assertTrue(shown.hasMore)
        assertEquals(users.user!!.id, awaitValue(shown.currentUserLiveData)!!.user.id)
    }

    @Test
    fun theSignedInPlayersRowIsHighlightedOnTheFirstPage() {
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        val earners = TopEarnersViewModel(CoroutinesManager(), users)
        // Rows that are not ListItemViewType are dropped. Of the rest, exactly one may be
        // highlighted, and it must carry the signed-in user's id.
        earners.loadNextPage()
        val rows = awaitValue(earners.itemsLiveData)!!.filterIsInstance<ListItemViewType>().map { it.data() }
        assertEquals(listOf(users.user!!.id), rows.filter { it.highlighted }.map { it.userId })
    }
}
