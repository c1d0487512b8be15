package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.VerifyIdentityToWithdrawDialog
import app.navigation.MainFragmentDirections
import app.repository.UserRepository
import app.repository.WalletRepository
import app.ui.dialog.ClaimVoucherDialog
import app.ui.dialog.CurrencyPickerDialog
import app.ui.dialog.WalletCurrencyPickerDialog
import app.ui.dialog.PromoCodeDialog
import app.ui.dialog.TransactionDialog
import app.ui.dialog.TransferDialog
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.stub.server.GameState
import config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The wallet's second currency (the stand-in's USDC) and a transaction's detail, in the started app against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletCurrencyScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private val users get() = get<UserRepository>(UserRepository::class.java)
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        activity = AppLaunch.start()
        // A new player's first start (onboarding); the wallet belongs to the session a sign-up opens.
        runBlocking { users.registerAnonymousUser() }
        AppLaunch.online()
    }

    @Test
    fun usdcPickedInTheWalletIsShownAndSentInUsdc() {
        val friend = server.state.users.values.last()
        runBlocking { users.registerAnonymousUser() }
        val me = server.state.users.values.last()
        val list = openWallet()
        waitFor { list.findViewById<View>(R.id.sendBtn) != null }
        // The internal wallet's balance opens the currency picker: the player's 10 USDC beside the GMEE.
        internalWallet(list).findViewById<View>(R.id.balanceLayout).performClick()
        pick<WalletCurrencyPickerDialog>("USDC")
        waitFor { internalWallet(list).findViewById<TextView>(R.id.amount).text.toString() == "10" }

        internalWallet(list).findViewById<View>(R.id.sendBtn).performClick()
        val send = screen<SendFromInternalWalletFragment>()
        assertEquals("USDC 10", "${send.vb.currencyText.text} ${send.vb.maxAmountText.text}")
        send.vb.editText.setText(address(friend.id))
        send.vb.enterNumbersView.setNumber("3")
        send.vb.continueBtn.performClick()
        slide()
        waitFor { me.walletBalances["USDC"] == 7_000_000L }
        assertEquals(13_000_000L, friend.walletBalances["USDC"])
        assertEquals(50_000_000L, me.walletBalances["GMEE"])
    }

    /** The wallet's withdraw screen with USDC picked: the first withdraw tells of the identity check, the next opens it. */
    private fun usdcWithdraw(): WithdrawFragment {
        val list = openWallet()
        waitFor { list.findViewById<View>(R.id.withdrawBtn) != null }
        list.findViewById<View>(R.id.withdrawBtn).performClick()
        val verify = sheet<VerifyIdentityToWithdrawDialog>()
        verify.requireView().findViewById<View>(R.id.closeBtn2).performClick()
        waitFor(step = Duration.ofMillis(100)) { !verify.isAdded }
        list.findViewById<View>(R.id.withdrawBtn).performClick()
        val withdraw = screen<WithdrawFragment>()
        waitFor { withdraw.vb.loader.visibility == View.GONE }
        withdraw.vb.changeCurrencyBtn.performClick()
        pick<CurrencyPickerDialog>("USDC")
        return withdraw
    }

    @Test
    fun aUsdcWithdrawCreditsThePlayerWhoOwnsTheAddress() {
        val friend = server.state.users.values.last()
        runBlocking { users.loginWithGoogle("google-usdc") }
        val me = server.state.users.values.last()
        val withdraw = usdcWithdraw()
        // The player's 2 USDC less the stand-in's 0.1 fee.
        assertEquals("USDC 1.9", "${withdraw.vb.currencyText.text} ${withdraw.vb.balanceText.text}")
        withdraw.vb.editText.setText(address(friend.id))
        withdraw.vb.enterNumbersView.setNumber("1")
        withdraw.vb.continueBtn.performClick()
        slide()
        waitFor { friend.walletBalances["USDC"] == 11_000_000L }
        assertEquals(900_000L, me.balances["USDC"])
        assertEquals(0L, me.balances["GMEE"])
    }

    @Test
    fun aWithdrawSendsTheTypedAmountToItsLastMicroUnit() {
        val friend = server.state.users.values.last()
        runBlocking { users.loginWithGoogle("google-usdc-micro") }
        val withdraw = usdcWithdraw()
        withdraw.vb.editText.setText(address(friend.id))
        withdraw.vb.enterNumbersView.setNumber("1.000001")  // 1000000.9999999999 micro units as a Double
        withdraw.vb.continueBtn.performClick()
        slide()
        waitFor { friend.walletBalances["USDC"] != 10_000_000L }
        assertEquals(11_000_001L, friend.walletBalances["USDC"])
    }

    @Test
    fun aWithdrawRowOpensItsTransactionOnTheExplorer() {
        val me = server.state.users.values.last()
        // A withdraw of 1 USDC (and its fee); the repository's second parameter is the address it sends, the third the ticker.
        runBlocking { get<WalletRepository>(WalletRepository::class.java).withdrawFromArc8PayWallet(1_100_000L, address(999), "USDC") }
        val list = openWallet()
        waitFor { list.findViewById<View>(R.id.showAllBtn) != null }
        list.findViewById<View>(R.id.showAllBtn).performClick()
        // The player's transactions: the withdraw's row links the block explorer at its transaction.
        val all = screen<TransactionsFragment>().vb.list
        val withdrawTitle = activity.getString(R.string.transaction_withdraw)
        waitFor { all.adapter?.itemCount ?: 0 > 0 }
        val row = AppLaunch.rows(all).first { it.findViewById<TextView>(R.id.title)?.text?.toString() == withdrawTitle }
        val explorer = row.findViewById<View>(R.id.showBscScanBtn)
        assertEquals(View.VISIBLE, explorer.visibility)
        explorer.performClick()
        val id = (me.transactions.last()["metadata"] as Map<*, *>)["transactionId"]
        assertEquals(AppConfig.bscScanBaseUrl() + id, shadowOf(activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun aGmeeVoucherClaimedToTheWalletOpensItsTransaction() {
        val me = server.state.users.values.last()
        val list = openWallet()
        waitFor { list.findViewById<View>(R.id.codeRow) != null }
        list.findViewById<View>(R.id.codeRow).performClick()
        val code = sheet<PromoCodeDialog>().requireView()
        code.findViewById<EditTextView>(R.id.promoCode).text = GameState.GMEE_VOUCHER
        code.findViewById<View>(R.id.useVoucherCode).performClick()
        val claim = sheet<ClaimVoucherDialog>().requireView()
        claim.findViewById<EditText>(R.id.editText).setText(address(me.id))
        claim.findViewById<View>(R.id.claimTokens).performClick()
        // The claim's transaction: its sheet links the block explorer at the id the server answered.
        val detail = sheet<TransactionDialog>()
        assertEquals(55_000_000L, me.walletBalances["GMEE"])
        detail.requireView().findViewById<View>(R.id.showBscScanBtn).performClick()
        assertEquals(AppConfig.bscScanBaseUrl() + detail.transactionId, shadowOf(activity.application).nextStartedActivity.dataString)
        assertEquals(34, detail.transactionId.length)
    }

    private fun address(userId: Int) = "0x" + userId.toString().padStart(40, '0')

    private fun openWallet(): RecyclerView {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        return screen<WalletFragment>().requireView().findViewById(R.id.listView)
    }

    /** The wallet list's row of the internal wallet (the one with the send button). */
    private fun internalWallet(list: RecyclerView): View {
        var view = list.findViewById<View>(R.id.sendBtn)
        while (view.parent !== list) view = view.parent as View
        return view
    }

    /** Picks [ticker] in the currency picker [T] that the screen opened. */
    private inline fun <reified T : Fragment> pick(ticker: String) {
        val picker = sheet<T>()
        AppLaunch.rows(picker.requireView().findViewById(R.id.list))
            .first { it.findViewById<TextView>(R.id.symbol).text.toString() == ticker }.performClick()
        waitFor(step = Duration.ofMillis(100)) { !picker.isAdded }
    }

    /** Slides the transfer sheet to confirm. */
    private fun slide() {
        val seekBar = sheet<TransferDialog>().requireView().findViewById<SeekBar>(R.id.seekBar)
        val slide = shadowOf(seekBar).onSeekBarChangeListener
        slide.onStartTrackingTouch(seekBar)
        seekBar.progress = 100
        slide.onStopTrackingTouch(seekBar)
    }

    /** The sheet or dialog [T] the app shows, once its view is up. */
    private inline fun <reified T : Fragment> sheet(): T = AppLaunch.opened(activity)

    /** The screen navigation shows, once its view is up. */
    private inline fun <reified T : Fragment> screen(): T = AppLaunch.shown(activity)
}
