package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.dialog.StreakCountDialog
import app.dialog.StreakDialog
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** A battle streak through the app's screens against the server stand-in: a lost streak saved (with gems, for an ad), and StreakDialog's energy. */
@RunWith(RobolectricTestRunner::class)
class StreakScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar
    private lateinit var result: BattleResultFragment

    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun setUp() = AppLaunch.online()  // scores are only sent then

    @Test
    fun aLostStreakIsSavedFromTheResultScreenWithGems() {
        val player = signUp()
        val gems = player.balances["GEM"]!!
        val dialog = openTheSaveOfferAfterLosingAStreakOfTwo()
        assertEquals("2", dialog.requireView().findViewById<TextView>(R.id.streakCount).text)
        dialog.requireView().findViewById<View>(R.id.saveStreakBtn).performClick()
        waitFor { result.vb.subtitle.text == activity.getString(R.string.battle_result_success_streak) }
        assertEquals(gems - GameState.STREAK_SAVE_PRICE, player.balances["GEM"])

        // the play tab shows the streak again
        val play = AppLaunch.start().homeFragment!!.getPlayFragment()
        // the text is set once the streak is loaded (the view shows from the start)
        waitFor { play.view != null && play.vb.streakWinsText.isShown && play.vb.streakWinsText.text.isNotEmpty() }
        assertEquals("2", play.vb.streakWinsText.text)
    }

    @Test
    fun aStreakOfferedForAnAdIsSavedByWatchingIt() {
        val player = signUp().apply { streakSaveByAd = true }
        val gems = player.balances["GEM"]!!
        val dialog = openTheSaveOfferAfterLosingAStreakOfTwo()
        waitFor { activity.offerController?.isEnabled() == true }
        dialog.requireView().findViewById<View>(R.id.saveStreakBtn).performClick()
        waitFor { player.streakRun == 2 && result.vb.subtitle.text == activity.getString(R.string.battle_result_success_streak) }
        assertEquals(gems, player.balances["GEM"])
    }

    @Test
    fun withNoEnergyLeftStreakDialogShowsTheServersEnergy() {
        runBlocking { users.loginWithGoogle("streak-player") }  // signed in: no sign-up offer before the dialog
        server.state.users.values.last().apply { battery = 0; battlesToday = GameState.ENERGY }
        activity = AppLaunch.start()
        val play = activity.homeFragment!!.getPlayFragment()
        waitFor { play.viewModel.games.isNotEmpty() && play.viewModel.streakInfo.countOfUsedEnergy == GameState.ENERGY }
        play.startGame(play.viewModel.games[0])
        val dialog = streakDialog()
        assertEquals("${GameState.ENERGY}", dialog.requireView().findViewById<TextView>(R.id.energyAmount).text)
    }

    @Test
    fun aClosedStreaksCountStaysWhenTheActivityIsMadeAnew() {
        signUp().streakRun = GameState.STREAK_WINS - 1
        activity = AppLaunch.open(R.id.selectGameFragment).requireActivity() as MainActivityTabBar
        play("900000")  // the win closes the streak: its count pops up
        waitFor { activity.supportFragmentManager.fragments.any { it is StreakCountDialog && it.view != null } }
        // The screen turns: the new activity restores the dialog, which still shows the count it was made with.
        activity = AppLaunch.recreate(activity)
        val dialog = activity.supportFragmentManager.fragments.first { it is StreakCountDialog }
        assertEquals(activity.getString(R.string.streak_count, "${GameState.STREAK_WINS}"),
            dialog.requireView().findViewById<TextView>(R.id.streakCountText).text.toString())
    }

    private fun signUp(): GameState.User {
        runBlocking { users.registerAnonymousUser() }
        return server.state.users.values.last()
    }

    /** From the game list: two wins run a streak, a loss ends it; the result's offer opens StreakDialog. */
    private fun openTheSaveOfferAfterLosingAStreakOfTwo(): StreakDialog {
        activity = AppLaunch.open(R.id.selectGameFragment).requireActivity() as MainActivityTabBar
        repeat(2) { play("900000"); activity.onBackPressed() }
        play("0")
        waitFor { result()?.vb?.streakRewardView?.isShown == true }
        result = result()!!
        result.vb.button2.performClick()
        return streakDialog()
    }

    private fun streakDialog(): StreakDialog {
        waitFor { activity.supportFragmentManager.fragments.any { it is StreakDialog && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is StreakDialog } as StreakDialog
    }

    /** Picks the first game of the list and plays it to [score] through the app's bridge; ends on its result. */
    private fun play(score: String) {
        waitFor { view()?.findViewById<View>(R.id.game1) != null }
        view()!!.findViewById<View>(R.id.game1).performClick()
        waitFor { view()?.findViewById<WebView>(R.id.webView) != null }
        val webView = view()!!.findViewById<WebView>(R.id.webView)
        AppLaunch.playGame(webView, score)
        waitFor { AppLaunch.destination(activity) == R.id.battleResultFragment && result()?.view != null }
    }

    private fun result() = AppLaunch.screen(activity) as? BattleResultFragment

    private fun view() = AppLaunch.screen(activity)?.view

    /** Runs the main looper and its clock (the game's timers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(20, Duration.ofMillis(100), done)
}
