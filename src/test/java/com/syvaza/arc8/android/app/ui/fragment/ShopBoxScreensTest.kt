package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BoxPurchaseDialog
import app.dialog.GmeeCountDialog
import app.dialog.LoginDialogFragment
import app.dialog.TokenPurchaseDialog
import app.navigation.AppNavDirections
import app.navigation.HomeTabFragment
import app.navigation.MainFragmentDirections
import app.repository.UserRepository
import app.ui.dialog.TransferDialog
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.game.GameCallback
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

/** The shop's reward box and the GMEE count of a GMEE-priced entry, from the started app against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopBoxScreensTest {
    @get:Rule val serverRule = ServerRule()
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        // A signed-in player: the app starts on the home screen, its play tab's sign-in prompt first.
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
        AppLaunch.online()
        activity = AppLaunch.start()
        waitFor { find<LoginDialogFragment>()?.view != null }
        find<LoginDialogFragment>()!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        waitFor { find<LoginDialogFragment>() == null }
    }

    private fun me() = serverRule.me(activity)

    @Test
    fun aRewardBoxFromTheShopOpensItsDialogAndItsContentReachesTheBalance() {
        val before = HashMap(me().balances)
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = 0
        val shop = find<HomeTabFragment>()!!
        shop.setMenuVisibility(true)
        // The stand-in's coin box row (1 gem), scrolled to as the player would.
        val list = shop.vb.recyclerView
        var row: View? = null
        waitFor {
            row = ArrayList<View>().also { list.findViewsWithText(it, "Coin box", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
            if (row == null) list.scrollBy(0, list.height / 2)
            row != null
        }
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.rootLayout).performClick()
        // Its own dialog lists what the box holds: one row, a coin.
        waitFor { find<BoxPurchaseDialog>()?.view != null }
        val dialog = find<BoxPurchaseDialog>()!!.requireView()
        assertEquals(1, dialog.findViewById<RecyclerView>(R.id.boxContent).adapter!!.itemCount)
        dialog.findViewById<View>(R.id.buyBtn).performClick()
        // The gem is spent and the box's coin credited; the activity shows the opened box.
        waitFor { me().balances["COIN"] != before["COIN"] }
        assertEquals(before["COIN"]!! + 1_000_000L, me().balances["COIN"])
        assertEquals(before["GEM"]!! - 1_000_000L, me().balances["GEM"])
        waitFor { activity.claimRewardBoxView.visibility == View.VISIBLE }
    }

    @Test
    fun aGmeeEntryWithoutGmeeShowsTheCountAndGmeeToppedUpFromTheWalletPaysIt() {
        // The stand-in's GMEE-priced tournament (1 GMEE); the player has none in the game, 50 in the wallet.
        activity.navController.navigate(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 3).arguments)
        val detail = screen<TournamentDetailFragment>()
        waitFor { "Nova" in AppLaunch.viewTree(detail.requireView()) }
        detail.vb.joinButton.performClick()
        waitFor { find<GmeeCountDialog>()?.view != null }
        val count = find<GmeeCountDialog>()!!.requireView()
        assertEquals("0", count.findViewById<TextView>(R.id.gmeeCount).text.toString())
        // Its top-up leads home, to the inventory tab.
        count.findViewById<View>(R.id.topUpBtn).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.homeFragment }
        waitFor { activity.findViewById<ViewPager2?>(R.id.homePager)?.currentItem == TabBar.walletPosition }

        // The wallet's top-up: the first press shows the identity notice once, the second opens the amount screen.
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val list = screen<WalletFragment>().requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { list.findViewById<View>(R.id.topUpTokensBtn)?.isShown == true }
        list.findViewById<View>(R.id.topUpTokensBtn).performClick()
        waitFor { find<TokenPurchaseDialog>()?.view != null }
        find<TokenPurchaseDialog>()!!.requireView().findViewById<View>(R.id.closeBtn2).performClick()
        waitFor { find<TokenPurchaseDialog>() == null }
        list.findViewById<View>(R.id.topUpTokensBtn).performClick()
        val topUp = screen<TopUpArc8PayFragment>()
        waitFor { topUp.vb.loadingFee.visibility == View.GONE }
        topUp.vb.enterNumbersView.setNumber("2")
        topUp.vb.continueBtn.performClick()
        waitFor { find<TransferDialog>()?.view != null }
        val seekBar = find<TransferDialog>()!!.requireView().findViewById<SeekBar>(R.id.seekBar)
        shadowOf(seekBar).onSeekBarChangeListener.run { onStartTrackingTouch(seekBar); seekBar.progress = 100; onStopTrackingTouch(seekBar) }
        // The 2 GMEE chosen leave the wallet for the game.
        waitFor { me().balances["GMEE"] == 2_000_000L }
        assertEquals(48_000_000L, me().walletBalances["GMEE"])

        // Now the entry is paid in GMEE.
        activity.navController.navigate(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 3).arguments)
        val again = screen<TournamentDetailFragment>()
        waitFor { "Nova" in AppLaunch.viewTree(again.requireView()) }
        again.vb.joinButton.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.tournamentFragment }
        // The game page starts (through the app's bridge): the app joins, and the stand-in takes the GMEE entry.
        val step = Duration.ofMillis(100)
        waitFor(step = step) { AppLaunch.screen(activity)?.view?.findViewById<WebView>(R.id.webView) != null }
        val webView = AppLaunch.screen(activity)!!.requireView().findViewById<WebView>(R.id.webView)
        waitFor(step = step) { shadowOf(webView).lastLoadedUrl != null }
        (shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback).postMessage("""{"request":{"method":"init","messageId":1}}""", "")
        waitFor(step = step) { me().balances["GMEE"] == 1_000_000L }
    }

    /** The screen navigation shows, once its view is up. */
    private inline fun <reified T : Fragment> screen(): T = AppLaunch.shown(activity)

    private inline fun <reified T : Fragment> find(): T? = AppLaunch.fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()

}
