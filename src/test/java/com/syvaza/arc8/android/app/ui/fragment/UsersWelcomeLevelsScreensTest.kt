/*
 * Checks the users list, the welcome screen and the per-game levels list inside MainActivityTabBar
 * against the server's data. Most tests sign in with an anonymous registration before opening a
 * destination through open, which stores the activity for navigation and destination checks; the
 * no-session test skips signing in and expects the empty state. The levels test first joins
 * tournament 1 and saves a score through TournamentRepository, so the server has a played game to
 * list. Each check waits with waitFor until the screen has loaded what it asserts.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.util.AppUtils
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The users list, the welcome screen and the levels by game, each in MainActivityTabBar's
 * NavHostFragment with the app's graph, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UsersWelcomeLevelsScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar


    /**
     * Blocks until the anonymous registration finishes, so the session exists before any screen
     * loads.
     */
    private fun signIn() = runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }

    @Test
    fun usersListShowsThePlayersByEarningsAndARowOpensTheProfile() {
        signIn()
        open(R.id.usersFragment)
        val list = view().findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for both visibility and four rows keeps the assertions from reading the list
        // before every player is bound.
        waitFor { list.visibility == View.VISIBLE && list.childCount == 4 }
        // The stand-in's three players, then the new user who has earned nothing yet.
        assertEquals("Nova", list.getChildAt(0).findViewById<TextView>(R.id.nickname).text.toString())
        // A click on the first row, Nova's, must navigate to the public profile.
        list.getChildAt(0).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.publicProfileFragment }
    }

    @Test
    fun usersListWithoutASessionShowsNoData() {
        open(R.id.usersFragment)
        // With no sign-in the screen shows its noData view and hides the list.
        waitFor { view().findViewById<View>(R.id.noData).visibility == View.VISIBLE }
        assertEquals(View.GONE, view().findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun welcomeClosesBackToTheScreenBefore() {
        signIn()
        open(R.id.usersFragment)
        // Navigating on the same controller puts the welcome above the users list on the back
        // stack, so close must pop back to it.
        activity.navController.navigate(R.id.welcomeToArc8Fragment)
        waitFor { AppLaunch.screen(activity) is WelcomeToArc8Fragment && AppLaunch.screen(activity)!!.view != null }
        view().findViewById<View>(R.id.closeBtn).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.usersFragment }
    }

    @Test
    fun levelsListsTheGamesTheUserPlayedWithTheBestScore() {
        signIn()
        runBlocking {
            val tournaments = get<TournamentRepository>(TournamentRepository::class.java)
            tournaments.joinTournament(1)
            // Saves a single score of 1500 for tournament 1, which the levels screen must show as
            // that game's best, formatted by AppUtils.formatThousands.
            tournaments.saveTournamentScore(1, arrayListOf(RemoteGameScore(1500, 60_000, 1, "", "")), arrayListOf(), "", "")
        }
        open(R.id.levelByGameFragment)
        val list = view().findViewById<RecyclerView>(R.id.fragment_lbg_rv)
        // Only one game has a score, so the list is complete at exactly one row, Block Stack.
        waitFor { list.childCount == 1 }
        assertEquals("Block Stack", list.getChildAt(0).findViewById<TextView>(R.id.gameName).text.toString())
        assertEquals(AppUtils.formatThousands(1500), list.getChildAt(0).findViewById<TextView>(R.id.score).text.toString())
    }

    private fun open(destination: Int) {
        activity = AppLaunch.open(destination).requireActivity() as MainActivityTabBar
    }

    /**
     * The current screen's view; the !! and requireView throw if no screen or no view is up yet,
     * so callers use it after a wait.
     */
    private fun view() = AppLaunch.screen(activity)!!.requireView()

    /** Runs the main looper and its clock until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(20, Duration.ofMillis(100), done)
}
