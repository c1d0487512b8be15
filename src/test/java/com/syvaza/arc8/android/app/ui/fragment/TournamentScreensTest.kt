package com.syvaza.arc8.android.app.ui.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.dialog.CoinsDialog
import app.navigation.AppNavDirections
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Tournaments and the season as the app shows them: App (from the manifest) and MainActivityTabBar,
 * the screens opened through the app's navigation graph, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentScreensTest {
    private lateinit var server: GameServer
    private lateinit var activity: MainActivityTabBar
    private lateinit var host: NavHostFragment
    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        runBlocking { users.registerAnonymousUser() }
        // The device is online (joining checks it first).
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A saved state keeps onCreate from adding its own host (whose start screen is the splash).
        activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().visible().get()
    }

    /** Shows [destination] of the app's graph (res/xml/main_nav_graph) in the activity's container. */
    private fun open(destination: Int, args: Bundle? = null) {
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(destination) }, args)
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun joinATournamentAfterSeeingItsRanking() {
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 1).arguments)
        waitFor { "Nova" in shown() }
        detail().vb.joinButton.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.tournamentFragment }
    }

    @Test
    fun aTournamentTheUserCannotAffordIsRefusedWithTheCoinsMessage() {
        // Five gem packs at 20 coins spend the 100 coins a new player has.
        runBlocking { repeat(5) { users.sendBatchRequests(listOf(users.buildBuyItemRequest(1))) } }
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 2).arguments)
        waitFor { "Nova" in shown() }
        detail().vb.joinButton.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CoinsDialog && it.view != null } }
        assertEquals(R.id.tournamentDetailFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun seasonLevelsComeFromTheServer() {
        open(R.id.seasonFragment)
        val season = host.childFragmentManager.primaryNavigationFragment as SeasonProgressFragment
        waitFor { season.vb.recyclerView.adapter?.itemCount == 5 }
    }

    private fun shown() = AppLaunch.viewTree(activity.window.decorView)

    private fun detail() = host.childFragmentManager.primaryNavigationFragment as TournamentDetailFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the screens' requests run on background threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertFalse("timed out; shown:\n" + shown(), System.currentTimeMillis() > end)
            Thread.sleep(20)
            idle()
        }
    }
}
