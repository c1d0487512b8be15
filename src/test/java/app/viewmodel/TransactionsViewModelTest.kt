/*
 * Tests TransactionsViewModel's paging against the GameServer from ServerRule. With no user, the
 * load fails and the paging position does not move. After three wallet top-ups, one load lists
 * three transactions, moves the offset to 3 and marks the end of the list. Results are read
 * through awaitValue.
 */
package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.repository.UserRepository
import app.repository.WalletRepository
import app.wallet.items.TransactionItem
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

/** The transactions screen's paging, with the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsViewModelTest {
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
    fun aShortPageEndsTheListAndAFailedLoadKeepsTheOffset() {
        val wallet = get<WalletRepository>(WalletRepository::class.java)

        val signedOut = TransactionsViewModel(wallet, CoroutinesManager())
        signedOut.loadTransactions()
        // The failed load leaves paging where it began: offset 0 and the end not reached.
        assertEquals(UiState.ResultStatus.ResultCode.ERROR, awaitValue(signedOut.uiState)?.code)
        assertEquals(0, signedOut.getOffset())
        assertFalse(signedOut.isReachedEnd())

        runBlocking {
            get<UserRepository>(UserRepository::class.java).registerAnonymousUser()
            // Each top-up creates one transaction, giving the three rows expected below.
            repeat(3) { wallet.topUpArc8PayWallet(1_000_000, "GMEE") }
        }
        val shown = TransactionsViewModel(wallet, CoroutinesManager())
        shown.loadTransactions()
        val rows = awaitValue(shown.getTransactionsLiveData())!!
        assertEquals(3, rows.count { it is TransactionItem })
        // The offset advances by the rows loaded, from 0 to 3, and this single load already sets
        // isReachedEnd.
        assertEquals(3, shown.getOffset())
        assertTrue(shown.isReachedEnd())
    }
}
