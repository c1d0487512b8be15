package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import app.util.AppUtils
import app.viewmodel.GamesViewModel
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A game's detail (GameDetailFragment in MainActivityTabBar's NavHostFragment with the app's graph,
 * against the server stand-in): its name and its battle modes from battle.getModes; picking the
 * mode opens the battle.
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailScreenTest {
    private lateinit var server: GameServer
    private lateinit var host: NavHostFragment

    @Before
    fun startServer() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @After
    fun stopServer() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun showsTheGameAndItsBattleModes() {
        val games = get<GamesViewModel>(GamesViewModel::class.java)
        runBlocking { games.fetchGames() }
        val game = games.games[0]
        val activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().visible().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(R.id.gameDetailFragment) }
        host.navController.setGraph(graph, bundleOf("game" to game))

        waitFor { (view()?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        assertEquals(game.name, view()!!.findViewById<TextView>(R.id.gameName).text.toString())
        val mode = view()!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals(AppUtils.formatCredits(200), mode.findViewById<TextView>(R.id.subtitle).text.toString())

        mode.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.gameFragment }
    }

    private fun view() = host.childFragmentManager.primaryNavigationFragment?.view

    /** Runs the main looper (and its clock) until [done] holds; the requests run on background threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
