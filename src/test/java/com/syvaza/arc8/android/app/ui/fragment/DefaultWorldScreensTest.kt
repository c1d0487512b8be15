package com.syvaza.arc8.android.app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.dialog.CloseDialogFragment
import app.dialog.LockedGameDialog
import app.image.AppPrefs
import app.items.PromoAction
import app.navigation.PlayFragment
import app.playscreen.PlayScreenInfoViewType
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * The stand-in's default world and settable states, as a signed-in player meets them from the app's start: the
 * pages the settings link to, the geo-block flag (read at sign-in), a ban the server answers a battle's score with, and the
 * dynamic prize pool of the game the player last picked.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultWorldScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar

    /** Signs a player in with Google, starts the app on its home screen and waits for the play tab's games and energy. */
    private fun start(): PlayFragment {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("world-player") }
        activity = AppLaunch.start()
        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
        val play = activity.homeFragment!!.getPlayFragment()
        waitFor { play.view != null && play.viewModel.games.isNotEmpty() && play.viewModel.streakInfo.getCountOfAvailableEnergyWithBattery() > 0 }
        return play
    }

    @Test
    fun theSettingsPrivacyAndTermsOpenTheServersPages() {
        start()
        activity.findViewById<View>(R.id.avatarLayout).performClick()
        waitFor { AppLaunch.screen(activity).let { it is ProfileFragment && it.view != null } }
        row(R.id.settingsBtn).performClick()
        waitFor { AppLaunch.screen(activity).let { it is SettingsFragment && it.view != null } }
        for ((column, name) in listOf(R.id.second_column to "privacy", R.id.third_column to "terms")) {
            row(column).performClick()
            val url = shadowOf(activity).nextStartedActivity.data.toString()
            assertEquals(server.url + "pages/" + name, url)
            assertTrue(URL(url).readText().contains("<h1>$name</h1>"))
        }
    }

    @Test
    fun aGeoBlockedPlayerIsTurnedBackFromAGame() {
        server.state.geoBlocked = true  // the sign-in stores the flag
        val play = start()
        play.startGame(play.viewModel.games[0])
        // the game screen leaves at once (by way of the block screen) and says why
        waitFor { activity.supportFragmentManager.fragments.any { it is CloseDialogFragment } }
        assertEquals(R.id.homeFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aBattleScoreTheServerBansForEndsOnTheDisqualifiedScreen() {
        AppLaunch.online()  // scores are only sent then
        val play = start()
        play.startGame(play.viewModel.games[0])
        waitFor { AppLaunch.screen(activity)?.view?.findViewById<WebView>(R.id.webView) != null }
        val webView = AppLaunch.screen(activity)!!.requireView().findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        val page = shadowOf(webView).getJavascriptInterface("_toDevice") as GameCallback
        val send = { id: Int, method: String, data: String -> page.postMessage("""{"request":{"method":"$method","messageId":$id$data}}""", "") }
        send(1, "init", "")
        waitFor { shadowOf(webView).lastLoadedUrl.contains("initData") }  // an opponent found
        send(2, "gameReady", "")
        waitFor { shadowOf(webView).lastLoadedUrl.contains("start") }
        send(3, "gameStart", "")
        send(4, "updateScore", ""","data":{"score":"900000","currentPlayTime":"30000","gameChecksum":"c"}""")
        server.state.users.values.last().apply { banStatus = true; banType = "disqualified" }  // the server bans the score's player
        send(5, "gameOver", ""","data":{"replayData":"replay"}""")
        waitFor { AppLaunch.destination(activity) == R.id.disqualifiedFragment }
    }

    @Test
    fun thePlayTabsTournamentOfTheLastPickedGameShowsItsDynamicPrizePool() {
        get<AppPrefs>(AppPrefs::class.java).putInt(AppPrefs.keySelectedGameId, 3)  // Fruit Match, picked last time
        val play = start()
        val list = play.vb.horizontalRecycler
        waitFor { ((list.adapter as BindingListAdapter).items.firstOrNull() as? PlayScreenInfoViewType)?.playScreenInfo?.type == PromoAction.PromoType.TOURNAMENT }
        AppLaunch.rows(list).first().findViewById<View>(R.id.playScreenInfoContent).performClick()
        waitFor { AppLaunch.screen(activity).let { it is TournamentDetailFragment && it.view != null && "Nova" in AppLaunch.viewTree(it.requireView()) } }
        // the stand-in's one tournament with prize-pool tiers
        assertEquals(View.VISIBLE, (AppLaunch.screen(activity) as TournamentDetailFragment).vb.dynamicPrizePool.visibility)
    }

    @Test
    fun aBatteryCardShowsItsCountAndTheOnSwitcher() {
        val play = start()
        val card = PlayScreenInfoViewType(PromoAction(PromoAction.PromoType.BATTERY, play), 84).apply { batteryCount = 3 }
        val row = LayoutInflater.from(activity).inflate(card.getLayoutId(), play.vb.horizontalRecycler, false)
        card.bind(row)
        assertEquals("3", row.findViewById<TextView>(R.id.counterTextView).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.batterySwitcherOn).visibility)
    }

    @Test
    fun aLockedGamesDialogOpenWhenTheActivityIsMadeAnewClosesInsteadOfCrashing() {
        val play = start()
        activity.showDialog(LockedGameDialog.create(play.viewModel.games[0], object : LockedGameDialog.GameCallback {
            override fun onOpenCollection(game: Game) {}
        }))
        AppLaunch.opened<LockedGameDialog>(activity)
        // The screen turns: the new activity restores the dialog without the game it was made with.
        val turned = AppLaunch.recreate(activity)
        waitFor { turned.supportFragmentManager.fragments.none { it is LockedGameDialog } }
    }

    /** The row view with [id] in the shown screen's list. */
    private fun row(id: Int): View {
        val list = AppLaunch.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return AppLaunch.rows(list).firstNotNullOf { it.findViewById<View>(id) }
    }

    /** Runs the main looper and its clock (the game's timers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(30, Duration.ofMillis(100), done)
}
