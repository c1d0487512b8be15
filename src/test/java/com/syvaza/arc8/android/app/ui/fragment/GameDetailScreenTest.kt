/*
 * Opens the game-detail destination on its own for an anonymously registered player, passing the
 * first game that GamesViewModel fetches from the server as its argument. The test waits for the
 * mode list to lay out rows, then checks the shown name and the first mode's subtitle. Finally it
 * taps that mode and waits for the game destination.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import app.util.AppUtils
import app.viewmodel.GamesViewModel
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A game's detail (GameDetailFragment in MainActivityTabBar's NavHostFragment with the app's graph,
 * against the server stand-in): its name and its battle modes from battle.getModes; picking the
 * mode opens the battle.
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailScreenTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @Test
    fun showsTheGameAndItsBattleModes() {
        val games = get<GamesViewModel>(GamesViewModel::class.java)
        // Games are fetched synchronously before opening, so games[0] exists.
        runBlocking { games.fetchGames() }
        val game = games.games[0]
        // The Game goes into the bundle under the key game.
        activity = AppLaunch.open(R.id.gameDetailFragment, bundleOf("game" to game)).requireActivity() as MainActivityTabBar

        // A missing view or an empty list both count as zero laid-out rows, so the wait lasts
        // until the modes have loaded.
        waitFor { (view()?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 }
        assertEquals(game.name, view()!!.findViewById<TextView>(R.id.gameName).text.toString())
        val mode = view()!!.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        // The expected text comes from AppUtils.formatCredits(200) itself, so the assertion
        // follows that formatter's output.
        assertEquals(AppUtils.formatCredits(200), mode.findViewById<TextView>(R.id.subtitle).text.toString())

        mode.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.gameFragment }
    }

    /**
     * Null until the shown destination has a view; the callers wait for that through waitFor
     * first.
     */
    private fun view() = AppLaunch.screen(activity)?.view

    /** Runs the main looper and its clock until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(20, Duration.ofMillis(100), done)
}
