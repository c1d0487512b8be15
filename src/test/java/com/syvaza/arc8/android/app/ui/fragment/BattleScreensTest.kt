package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A 1v1 battle through the app's screens: the game list (SelectGameFragment), the game
 * (GameFragment, whose page talks through the "_toDevice" bridge), the result (BattleResultFragment),
 * in MainActivityTabBar's NavHostFragment with the app's graph, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BattleScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var users: UserRepository
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        users = get(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
        AppLaunch.online()  // scores are only sent then
    }

    @Test
    fun pickAGamePlayABattleSeeTheResultAndGoBack() {
        val coinsBefore = playABattle()
        waitFor { AppLaunch.destination(activity) == R.id.battleResultFragment && view()?.findViewById<View>(R.id.reward) != null }
        val result = view()!!
        assertEquals(activity.getString(R.string.battle_result_title_four), result.findViewById<TextView>(R.id.title).text)  // its subtitle
        // the streak's boxes, one a win, numbered, the trophies on the box of this first win
        val boxes = AppLaunch.rows((AppLaunch.screen(activity) as BattleResultFragment).vb.rewardView.findViewById(R.id.boxesList)).map { box ->
            listOf(R.id.boxNumber, R.id.boxTrophies).map { box.findViewById<TextView>(it).run { if (isVisible) text.toString() else null } } }
        assertEquals((1..GameState.STREAK_WINS).map { listOf("$it", if (it == 1) "1" else null) }, boxes.toList())
        waitFor { users.assetsLiveData.value!!.coins > coinsBefore }
        assertTrue(users.assetsLiveData.value!!.coins > coinsBefore)

        // Back leaves the result for the game list.
        activity.onBackPressed()
        waitFor { AppLaunch.destination(activity) == R.id.selectGameFragment }
    }

    @Test
    fun aBattleTheOpponentLeftIsATechnicalWinWithoutReward() {
        val me = server.state.users.values.last()
        me.technicalWin = true
        val coinsBefore = playABattle()
        waitFor { AppLaunch.destination(activity) == R.id.technicalWinFragment }
        assertEquals(coinsBefore, users.assetsLiveData.value!!.coins)
        assertEquals(false, me.technicalWin)
    }

    @Test
    fun aMultiplayerBattleEndingWithoutTheRoomsResultIsATechnicalLoss() {
        server.state.multiplayerGames.add(1)
        val coinsBefore = playABattle()
        waitFor { AppLaunch.destination(activity) == R.id.technicalLossFragment }
        assertEquals(coinsBefore, users.assetsLiveData.value!!.coins)
    }

    /** Picks the first game of the list and plays a battle through the app's bridge to its end; the coins before it. */
    private fun playABattle(): Int {
        activity = AppLaunch.open(R.id.selectGameFragment).requireActivity() as MainActivityTabBar
        return play()
    }

    @Test
    fun aWinsRewardIsDoubledByARewardedAd() {
        activity = AppLaunch.open(R.id.selectGameFragment).requireActivity() as MainActivityTabBar
        waitFor { activity.offerController?.isEnabled() == true }
        val player = server.state.users.values.last()
        val coins = player.balances["COIN"]!!
        play()
        // the win starts a streak, so the result offers to double its reward for an ad
        waitFor { view()?.findViewById<View>(R.id.doubleBtn)?.isShown == true }
        view()!!.findViewById<View>(R.id.doubleBtn).performClick()
        waitFor { player.balances["COIN"] == coins + 2 * GameState.BATTLE_REWARD }
        assertEquals(GameState.DOUBLES - 1, player.doublesLeft)
    }

    /** Plays the first game of the list to a winning score through the app's bridge; the coins before it. */
    private fun play(): Int {

        // pick the first game of the list
        waitFor { view()?.findViewById<View>(R.id.game1) != null }
        val coinsBefore = users.assetsLiveData.value!!.coins
        view()!!.findViewById<View>(R.id.game1).performClick()
        waitFor { view()?.findViewById<WebView>(R.id.webView) != null }
        // the search for an opponent has room for their nickname and my avatar
        waitFor { listOf(R.id.opponentNickname, R.id.myAvatar).all { view()!!.findViewById<View>(it).height > 0 } }

        // the game page, through the app's bridge
        val webView = view()!!.findViewById<WebView>(R.id.webView)
        AppLaunch.playGame(webView, "900000")
        return coinsBefore
    }

    private fun view() = AppLaunch.screen(activity)?.view

    /** Runs the main looper and its clock (the game's timers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(20, Duration.ofMillis(100), done)
}
