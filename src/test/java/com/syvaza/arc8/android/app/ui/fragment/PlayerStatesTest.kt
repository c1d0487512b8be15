/*
 * Checks how the started app presents per-player state held by the server. start() logs a player
 * in and lets the test edit that player's record, which is the last user in the server state. Only
 * then does it start MainActivityTabBar, so the app's first load already sees the change. Each
 * test then watches the play tab, its view model or the profile list until the expected view state
 * appears.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StreakDialog
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player's states the server holds (a ban, the energy, a multi-account suspicion), as the started app shows them. */
@RunWith(RobolectricTestRunner::class)
class PlayerStatesTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar

    /** Signs a player in, sets its state at the server, then starts the app (on its home screen). */
    private fun start(set: (GameState.User) -> Unit) {
        // The edit runs between login and AppLaunch.start, so the state is in place before home
        // first loads.
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("state-player") }
        set(server.state.users.values.last())
        activity = AppLaunch.start()
    }

    @Test
    fun aBannedPlayerSeesTheBanOnThePlayTab() {
        // The ban shows as the league banner becoming visible on the play tab.
        start { it.banStatus = true; it.banType = "disqualified" }
        val play = activity.homeFragment!!.getPlayFragment()
        waitFor { play.view != null && play.vb.leagueBannerView.visibility == View.VISIBLE }
    }

    @Test
    fun withNoEnergyLeftAGameOffersEnergyInstead() {
        // Zero battery, with battlesToday at the full GameState.ENERGY, leaves no energy.
        start { it.battery = 0; it.battlesToday = GameState.ENERGY }
        val play = activity.homeFragment!!.getPlayFragment()
        // Waits for the games and for the used-energy count to match, so startGame runs against
        // loaded state.
        waitFor { play.viewModel.games.isNotEmpty() && play.viewModel.streakInfo.countOfUsedEnergy == GameState.ENERGY }
        play.startGame(play.viewModel.games[0])
        shadowOf(Looper.getMainLooper()).idle()
        // Instead of the game, a StreakDialog is shown and navigation stays on home.
        assertEquals(true, activity.supportFragmentManager.fragments.any { it is StreakDialog })
        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aSuspectedMultiAccountIsWarnedOnTheProfile() {
        start { it.multiAccountSuspicion = "This device also plays as Nova" }
        activity.findViewById<View>(R.id.avatarLayout).performClick()  // the action bar's avatar
        waitFor { AppLaunch.screen(activity).let { it is ProfileFragment && it.view != null } }
        val list = AppLaunch.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Scans the laid-out profile rows for a description equal to the warning text set on the
        // server.
        waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.description)?.text == "This device also plays as Nova" } }
    }

    @Test
    fun aClaimedLevelStopsThePulseOfThePlayTabsLevel() {
        start { it.wins = GameState.WINS_PER_LEVEL }  // level 1 reached, its reward not claimed
        val play = activity.homeFragment!!.getPlayFragment()
        fun level() = play.vb.levelProgressView.findViewById<View>(R.id.claimLevel)
        // Waits until the claim view has an animation attached.
        waitFor { play.view != null && level().animation != null }
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))  // a frame: the pulse starts
        server.state.users.values.last().claimedLevels += 1  // its reward claimed
        // The reload makes the tab fetch the raised claimed count. The wait confirms the view
        // model no longer offers a claim before the view is checked.
        play.reloadData()
        waitFor { !play.viewModel.isClaimAvailable }
        shadowOf(Looper.getMainLooper()).idle()
        // With no claim available, the pulse animation is cleared from the claim view.
        assertNull(level().animation)
    }
}
