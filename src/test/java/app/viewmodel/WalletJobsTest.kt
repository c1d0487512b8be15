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
import com.syvaza.arc8.android.app.model.wallet.Wallet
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
import org.robolectric.annotation.Config
import remote.api.ApiResult

/** The transfer sheet's withdraw, through the wallet screen's view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletJobsTest {
    private lateinit var server: GameServer
    private val users get() = get<UserRepository>(UserRepository::class.java)
    private val walletRepo get() = get<WalletRepository>(WalletRepository::class.java)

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
