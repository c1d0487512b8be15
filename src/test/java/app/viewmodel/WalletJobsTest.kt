/*
 * Tests withdraw on TransferDialog.TransferService, as WalletViewModel implements it, against the
 * GameServer from ServerRule. The address is the user's first wallet from the repository's wallet
 * info. A withdrawal of 2,000,000 succeeds, and one of 500,000 is refused with the server's exact
 * error code and message.
 */
package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.image.RemoteMapper
import app.repository.UserRepository
import app.repository.WalletRepository
import app.ui.dialog.TransferDialog
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.wallet.Wallet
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
import remote.api.ApiResult

/** The transfer sheet's withdraw, through the wallet screen's view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletJobsTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    /**
     * Getters, so each read asks Koin again; they work only between setUp's startKoin and the
     * rule's stopKoin.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)
    private val walletRepo get() = get<WalletRepository>(WalletRepository::class.java)

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
    }

    /**
     * Fetches the wallet info, maps its wallets with RemoteMapper and takes the first one. The
     * cast and the !! fail the test if the call does not return a WalletResponse with a result.
     */
    private fun wallet(): Wallet = runBlocking {
        RemoteMapper.toWallets((walletRepo.fetchWalletInfo().data as WalletResponse).result!!.wallets)[0]
    }

    @Test
    fun aWithdrawGoesOutAndOneBelowTheLimitIsRefused() = runBlocking {
        users.registerAnonymousUser()
        val withdraw: TransferDialog.TransferService = WalletViewModel(users, CoroutinesManager(), walletRepo)
        val address = wallet().address

        assertEquals(ApiResult.Status.SUCCESS, withdraw.withdraw(address, 2_000_000, "COIN")!!.status)
        val belowLimit = withdraw.withdraw(address, 500_000, "COIN")!!
        assertEquals(1048, belowLimit.code)
        assertEquals("The amount is below the withdrawal limit", belowLimit.errorMessage)
    }
}
