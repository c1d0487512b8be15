package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.gbot.GBotStats
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.MainFragmentDirections
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.get
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The wallet screens, opened in the started app (MainActivityTabBar and its graph) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private lateinit var server: GameServer
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        activity = AppLaunch.start()
        // A new player's first start (onboarding); the wallet belongs to the session a sign-up opens.
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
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
    fun aGBotOfTheWalletOpensItsDetail() {
        activity.navController.navigate(MainFragmentDirections.navigateToTransactions(0))
        val stats = GBotStats(3, 120, 80, 5, 6, 7, 100, 9, 10, 11, 12, 13)
        val gBot = GBot(7, "77", "", "Rusty", "", "", "", "", "", "Arc8", "A", "rare", 1, "1",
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

    /** The screen navigation shows, once its view is up. */
    private inline fun <reified T : Fragment> screen(): T {
        waitFor { AppLaunch.screen(activity).let { it is T && it.view != null } }
        return AppLaunch.screen(activity) as T
    }
}
