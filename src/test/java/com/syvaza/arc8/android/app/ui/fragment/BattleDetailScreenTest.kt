/*
 * Opens battleDetailFragment with a "battleId" argument through AppLaunch.open and checks what its
 * views show. The first test joins battle 1 as a new anonymous user, so the screen reads a real
 * battle from the server, then follows the play button to the game. The second shuts the server
 * down first, so the screen never leaves loading.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.repository.BattlesRepository
import app.repository.UserRepository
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
 * A battle's details (BattleDetailFragment, graph destination battleDetailFragment, by battle id) in
 * MainActivityTabBar's NavHostFragment, against the server stand-in, and its play button.
 */
@RunWith(RobolectricTestRunner::class)
class BattleDetailScreenTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server


    @Test
    fun aBattleShowsItsGameAndPlayerAndPlaysItsGame() {
        val users = get<UserRepository>(UserRepository::class.java)
        val battle = runBlocking {
            users.registerAnonymousUser()
            // The battle comes from joinBattle's result; the !! calls fail the test when the join
            // returns no data.
            get<BattlesRepository>(BattlesRepository::class.java).joinBattle(1, false, false, null).data!!.result!!.battle
        }
        val fragment = AppLaunch.open(R.id.battleDetailFragment, Bundle().apply { putInt("battleId", battle.id) })
        val activity = fragment.requireActivity() as MainActivityTabBar
        // A 100 ms poll step, passed to AppLaunch.waitFor together with 20 for both waits below.
        val step = Duration.ofMillis(100)

        // The screen's view is looked up again on each poll, because AppLaunch.screen can return
        // null until the fragment is shown.
        AppLaunch.waitFor(20, step) { view(activity)?.findViewById<View>(R.id.loading)?.visibility == View.GONE }
        val screen = view(activity)!!
        // Game name and nickname must match the battle returned by the join.
        assertEquals(battle.game.name, screen.findViewById<TextView>(R.id.gameName).text)
        assertEquals(battle.players.me!!.user.nickname, screen.findViewById<TextView>(R.id.myNickanme).text)
        // no score yet: the header waits, the opponent column shows the matching placeholder
        assertEquals(activity.getString(R.string.matching), screen.findViewById<TextView>(R.id.opponentNickname).text)

        screen.findViewById<View>(R.id.playTheMatchBtn).performClick()
        AppLaunch.waitFor(20, step) { AppLaunch.destination(activity) == R.id.gameFragment }
    }

    @Test
    fun readMoreBeforeTheBattleArrivesKeepsTheScreen() {
        server.shutdown()  // the battle's read gets no answer: the screen stays loading
        val fragment = AppLaunch.open(R.id.battleDetailFragment, Bundle().apply { putInt("battleId", 1) })
        val activity = fragment.requireActivity() as MainActivityTabBar

        // Pressed before any data has loaded, read more must leave the loading view visible and
        // the destination unchanged.
        fragment.requireView().findViewById<View>(R.id.readMoreBtn).performClick()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.loading).visibility)
        assertEquals(R.id.battleDetailFragment, AppLaunch.destination(activity))
    }

    /**
     * Null when the activity shows no screen or the screen has no view yet.
     */
    private fun view(activity: MainActivityTabBar) = AppLaunch.screen(activity)?.view
}
