package com.syvaza.arc8.android.app.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import app.dialog.PolygonInfoDialog
import app.dialog.SimpleDialogFragment
import app.dialog.VerifyIdentityToWithdrawDialog
import app.image.AppConfig2
import app.util.AppUtils
import app.ui.dialog.PromoCodeDialog
import app.ui.dialog.TransferDialog
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.MainFragmentDirections
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.koin.java.KoinJavaComponent.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The wallet screens, opened in the started app (MainActivityTabBar and its graph) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        activity = AppLaunch.start()
        // A new player's first start (onboarding); the wallet belongs to the session a sign-up opens.
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @Test
    fun theWalletShowsTheServersBalances() {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<WalletAddressView>(R.id.address) != null }
        // The in-app GMEE of the pay wallet (none for a new player), then the internal wallet's 50 GMEE.
        val amounts = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.amount)?.text?.toString() }
        assertEquals(listOf("0", "50"), amounts)
    }

    @Test
    fun thePromoCodeRowShowsAndOpensTheCodeSheet() {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        // The list's last row, laid out without a scroll.
        waitFor { list.findViewById<View>(R.id.codeRow) != null }
        val codeRow = list.findViewById<View>(R.id.codeRow)
        assertTrue(codeRow.height > 0)
        codeRow.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is PromoCodeDialog && it.view != null } }
    }

    @Test
    fun thePolygonNotesLinksOpenThePolygonPageAndTheWalletPage() {
        activity.showDialog(PolygonInfoDialog.create(object : PolygonInfoDialog.Callback { override fun onDismiss() {} }))
        val note = AppLaunch.opened<PolygonInfoDialog>(activity).requireView()
        note.findViewById<View>(R.id.infoLink).performClick()
        assertEquals(AppConfig2.getPolygonInfoUrl(), shadowOf(activity).nextStartedActivity.data.toString())
        note.findViewById<View>(R.id.description).performClick()
        assertEquals(AppConfig2.getPolygonWalletUrl(), shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun anAnonymousPlayersReceiveAsksThemToSignIn() {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.receiveBtn) != null }
        list.findViewById<View>(R.id.receiveBtn).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is app.ui.dialog.LoginDialogFragment && it.view != null } }
        val login = activity.supportFragmentManager.fragments.first { it is app.ui.dialog.LoginDialogFragment }
        assertTrue(login.requireView().findViewById<View>(R.id.connectGoogleBtn).hasOnClickListeners())
    }

    @Test
    fun aGBotOfTheWalletOpensItsDetail() {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val stats = GBotStats(3, 120, 80, 5, 6, 7, 100, 9, 10, 11, 12, 13)
        val gBot = GBot(7, "77", "", "Rusty", "", "", "", "", "", "Arcade", "A", "rare", 1, "1",
            "0x" + "4".padStart(40, '0'), true, null, null, stats, stats, "active", "adult", null)
        screen<WalletFragment>().openGBot(gBot)
        val detail = screen<GBotDetailFragment>()
        val view = detail.requireView()
        waitFor { view.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        assertEquals("Rusty", view.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("80 /120", view.findViewById<TextView>(R.id.text_view3).text.toString() + " " +
            view.findViewById<TextView>(R.id.text_view5_2).text)
        // The games the server offers are listed as the gBot's exclusive games.
        assertTrue(view.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 1)
    }

    @Test
    fun sendingFromTheWalletMovesTokensToTheOtherPlayerAndMoreThanTheBalanceIsRefused() {
        val friend = server.state.users.values.last()
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
        val me = server.state.users.values.last()
        AppLaunch.online()  // the wallet sends only then
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.sendBtn) != null }
        list.findViewById<View>(R.id.sendBtn).performClick()
        val send = screen<SendFromInternalWalletFragment>()
        send.vb.editText.setText("0x" + friend.id.toString().padStart(40, '0'))

        // 51 of the 50 GMEE: the screen keeps its continue button off and shows the maximum in red.
        send.vb.enterNumbersView.setNumber("51")
        assertEquals(0.4f, send.vb.continueBtn.alpha)
        assertEquals(activity.getColor(R.color.red), send.vb.maxAmountText.currentTextColor)

        val sent = slideToSend(send, "5", null)
        waitFor { sent.requireView().findViewById<View>(R.id.transactionInProgressLayout).visibility == View.VISIBLE }
        assertEquals(45_000_000L, me.walletBalances["GMEE"])
        assertEquals(55_000_000L, friend.walletBalances["GMEE"])
        // The transfer's transaction id: the sheet links it on the block explorer.
        assertEquals(View.VISIBLE, sent.requireView().findViewById<View>(R.id.showBscScanBtn).visibility)
        waitFor(step = Duration.ofMillis(200)) { !sent.isAdded }

        // The screen still counts the 50 it opened with: 46 passes it, the server refuses it (1042) and the app says so.
        slideToSend(send, "46", sent)
        waitFor { activity.supportFragmentManager.fragments.any { it is SimpleDialogFragment && it.view != null } }
        assertEquals(45_000_000L, me.walletBalances["GMEE"])
        val message = activity.supportFragmentManager.fragments.first { it is SimpleDialogFragment }
        message.requireView().findViewById<View>(R.id.closeBtn2).performClick()
        waitFor(step = Duration.ofMillis(100)) { !message.isAdded }

        // The sender's transactions (the wallet's "show all"): the app lists in-app token moves there and, for the
        // wallet's own sends, its row linking the block explorer at the sender's address.
        activity.onBackPressed()
        screen<WalletFragment>().showAllTransactions()
        val transactions = screen<TransactionsFragment>().vb.list
        waitFor { transactions.findViewById<WalletAddressView>(R.id.address) != null }
        assertEquals("0x" + me.id.toString().padStart(40, '0'), transactions.findViewById<WalletAddressView>(R.id.address).text)
    }

    @Test
    fun aWithdrawGoesToTheTypedAddress() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("google-withdraw") }
        val me = server.state.users.values.last()
        me.balances["GMEE"] = 10_000_000L
        AppLaunch.online()
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.withdrawBtn) != null }
        // The first withdraw tells the player about the identity check; the next one opens the withdraw screen.
        list.findViewById<View>(R.id.withdrawBtn).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is VerifyIdentityToWithdrawDialog && it.view != null } }
        val verify = activity.supportFragmentManager.fragments.first { it is VerifyIdentityToWithdrawDialog }
        verify.requireView().findViewById<View>(R.id.closeBtn2).performClick()
        waitFor(step = Duration.ofMillis(100)) { !verify.isAdded }
        list.findViewById<View>(R.id.withdrawBtn).performClick()
        val withdraw = screen<WithdrawFragment>()
        waitFor { withdraw.vb.loader.visibility == View.GONE }
        val address = "0x" + "ab".repeat(20)
        withdraw.vb.editText.setText(address)
        withdraw.vb.enterNumbersView.setNumber("2")
        withdraw.vb.continueBtn.performClick()
        val sheet = slide(null)
        waitFor { me.transactions.any { it["type"] == "remove_internal_withdraw" } }
        assertEquals(address, (me.transactions.last()["metadata"] as Map<*, *>)["wallet"])
        // The sheet shows the withdraw in progress, then closes itself (3 s).
        waitFor(step = Duration.ofMillis(100)) { !sheet.isAdded }
    }

    @Test
    fun aQrCodeInFrontOfTheCameraFillsTheSendScreensAddress() {
        val address = "0x" + "cd".repeat(20)
        System.setProperty(ProcessCameraProvider.SCENE_PROPERTY, File.createTempFile("scene", ".png")
            .apply { deleteOnExit(); writeBytes(qrCode(address)) }.path)
        try {
            val send = openTheScanner()
            waitFor(step = Duration.ofMillis(100)) { AppLaunch.screen(activity) === send && send.isResumed }
            assertEquals(address, send.vb.editText.text.toString())
        } finally {
            System.clearProperty(ProcessCameraProvider.SCENE_PROPERTY)
        }
    }

    @Test
    fun aPhotographedQrCodeFillsTheSendScreensAddress() {
        val address = "0x" + "ef".repeat(20)
        val send = openTheScanner()
        screen<ScanQrCodeFragment>().vb.uploadQrCodeBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)  // take a photo
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val png = qrCode(address)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", BitmapFactory.decodeByteArray(png, 0, png.size)))
        waitFor { AppLaunch.screen(activity) === send && send.isResumed }
        assertEquals(address, send.vb.editText.text.toString())
    }

    /** The send screen's scan button, with the camera allowed: returns the send screen, under the scanner. */
    private fun openTheScanner(): SendFromInternalWalletFragment {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        AppLaunch.online()
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.sendBtn) != null }
        list.findViewById<View>(R.id.sendBtn).performClick()
        val send = screen<SendFromInternalWalletFragment>()
        send.vb.scanQrCode.performClick()
        screen<ScanQrCodeFragment>()
        return send
    }

    /** The QR code of [address] as the app draws it (the wallet's receive screen), a PNG. */
    private fun qrCode(address: String) = Base64.decode(AppUtils.buildQrCodeUrl(address).substringAfter(','), Base64.DEFAULT)

    @Test
    fun theWalletListsItsTransactionsAndShowAllOpensThemAll() {
        // A gem pack bought with coins: two transactions, the coins out and the gems in.
        val users = get<UserRepository>(UserRepository::class.java)
        runBlocking { users.sendBatchRequests(listOf(users.buildBuyItemRequest(1))) }
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.showAllBtn) != null }
        val admin = activity.getString(R.string.transaction_admin)
        assertEquals(2, titles(list.findViewById(R.id.list)).count { it == admin })
        list.findViewById<View>(R.id.showAllBtn).performClick()
        val all = screen<TransactionsFragment>().vb.list
        waitFor { AppLaunch.rows(all).count { it.findViewById<TextView>(R.id.title)?.text?.toString() == admin } == 2 }
    }

    @Test
    fun theCollectiblesTabOffersToAddAnNft() {
        server.state.users.values.last().gBots.clear()  // a player with no gBot (the stand-in gives each one)
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<TabsView>(R.id.tabsView) != null }
        list.findViewById<TabsView>(R.id.tabsView).tabViews[1].performClick()
        // No gBots and no NFTs: the tab's empty state and its add button.
        waitFor { list.findViewById<View>(R.id.addNftBtn) != null }
        list.findViewById<View>(R.id.addNftBtn).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.unlockExclusivesFragment }
    }

    /** The texts of the list's rows' titles. */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }

    /** Enters [amount] on the send screen, continues and slides the transfer sheet (a new one, not [previous]) to confirm. */
    private fun slideToSend(send: SendFromInternalWalletFragment, amount: String, previous: TransferDialog?): TransferDialog {
        send.vb.enterNumbersView.setNumber(amount)
        send.vb.continueBtn.performClick()
        return slide(previous)
    }

    /** Slides the transfer sheet (a new one, not [previous]) to confirm. */
    private fun slide(previous: TransferDialog?): TransferDialog {
        waitFor { activity.supportFragmentManager.fragments.any { it is TransferDialog && it !== previous && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.first { it is TransferDialog && it !== previous } as TransferDialog
        val seekBar = sheet.requireView().findViewById<SeekBar>(R.id.seekBar)
        val slide = shadowOf(seekBar).onSeekBarChangeListener
        slide.onStartTrackingTouch(seekBar)
        seekBar.progress = 100
        slide.onStopTrackingTouch(seekBar)
        return sheet
    }

    /** The screen navigation shows, once its view is up. */
    private inline fun <reified T : Fragment> screen(): T = AppLaunch.shown(activity)
}
