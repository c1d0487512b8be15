/*
 * Drives the mining game screen and its result screen under Robolectric. Each test registers an
 * anonymous user, fetches the games list from the test server, and opens the game destination with
 * the first game in its bundle. play() waits for the WebView to load index.html, sends a score
 * through AppLaunch.playGame, then waits for the result screen, whose score, title and stored best
 * score are checked. Every click or navigation is followed by a waitFor that pumps the main
 * looper. The retry test stops the server before the bundle loads and restarts it on the same
 * port.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.image.AppPrefs
import app.repository.UserRepository
import app.util.AppUtils
import app.viewmodel.GamesViewModel
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The GMEE mining game (MiningGameFragment, its page talking through the "_toDevice" bridge) and
 * its result (MiningGameResultFragment), in MainActivityTabBar's NavHostFragment with the app's
 * graph; the game bundle comes from the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MiningGameScreensTest {
    /**
     * A new ServerRule for each test. Its server can be reassigned, which the retry test does with
     * a restarted GameServer.
     */
    @get:Rule val serverRule = ServerRule()
    /**
     * A getter rather than a stored value, so it always reads the rule's current server, including
     * one swapped in during a test.
     */
    private val server get() = serverRule.server
    /**
     * Set by each test when it opens the game. view(), play() and text() read it, so they must not
     * run before that.
     */
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        // Runs before each test, so every test starts with an anonymous user. runBlocking makes
        // registration finish before the body runs.
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @Test
    fun playTheGameAndSeeTheScoreThenPlayAgainBelowTheBest() {
        val games = get<GamesViewModel>(GamesViewModel::class.java)
        runBlocking { games.fetchGames() }
        // The first fetched game is used for every later step, including the best-score key. This
        // throws if the fetch returned no games.
        val game = games.games[0]
        // Opens directly on the game destination with the game under the "game" argument key. The
        // cast fails if the hosting activity is of any other type.
        activity = AppLaunch.open(R.id.miningGameFragment, bundleOf("game" to game)).requireActivity() as MainActivityTabBar

        // There is no stored best yet. A score of 1200 shows formatted on the result screen with
        // the new-record title, and AppPrefs then holds 1200 under this game's key (0 if absent).
        play(1200)
        assertEquals(AppUtils.formatNumber(1200), text(R.id.score))
        assertEquals(activity.getString(R.string.your_new_record), text(R.id.resultTitle))
        assertEquals(1200, get<AppPrefs>(AppPrefs::class.java).getInt(bestScoreKey(game), 0))

        // again, from the result screen, with a lower score: the best stays
        view()!!.findViewById<View>(R.id.playAgainBtn).performClick()
        // play() looks up the WebView on whatever screen is current, so the destination must
        // change back to the game first.
        waitFor { AppLaunch.destination(activity) == R.id.miningGameFragment }
        // 700 is below the stored 1200. The title becomes the congratulations text, and the stored
        // best stays 1200 rather than being overwritten.
        play(700)
        assertEquals(AppUtils.formatNumber(700), text(R.id.score))
        assertEquals(activity.getString(R.string.congratulations), text(R.id.resultTitle))
        assertEquals(1200, get<AppPrefs>(AppPrefs::class.java).getInt(bestScoreKey(game), 0))
    }

    @Test
    fun aFailedDownloadOffersRetryAndRetryLoadsTheGame() {
        val games = get<GamesViewModel>(GamesViewModel::class.java)
        runBlocking { games.fetchGames() }
        // The port is read before shutdown, so the restarted server answers at the URL the app
        // already uses.
        val port = java.net.URI(server.url).port
        server.shutdown()  // the game bundle cannot be fetched
        // Opened after shutdown, so fetching the game bundle fails and the fragment shows its
        // RetryDialog.
        activity = AppLaunch.open(R.id.miningGameFragment, bundleOf("game" to games.games[0])).requireActivity() as MainActivityTabBar

        // Waits for the dialog's view, not just the fragment, because the try-again button is
        // looked up inside it.
        waitFor { activity.supportFragmentManager.findFragmentByTag("RetryDialog")?.view != null }
        serverRule.server = GameServer().start(port)
        val dialog = activity.supportFragmentManager.findFragmentByTag("RetryDialog")!!
        dialog.requireView().findViewById<View>(R.id.tryAgainBtn).performClick()
        // A retry succeeds when the WebView's last loaded URL contains index.html. Robolectric's
        // WebView shadow records loads instead of rendering them.
        waitFor { shadowOf(view()!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl?.contains("index.html") == true }
        assertEquals(R.id.miningGameFragment, AppLaunch.destination(activity))
    }

    /** The game page: loaded, initialised, started, one score, game over; then the result screen. */
    private fun play(score: Int) {
        // While the screen's view or WebView is missing, the elvis returns false from the lambda,
        // so the wait keeps polling instead of throwing.
        waitFor { shadowOf(view()?.findViewById<WebView>(R.id.webView) ?: return@waitFor false).lastLoadedUrl?.contains("index.html") == true }
        val webView = view()!!.findViewById<WebView>(R.id.webView)
        AppLaunch.playGame(webView, "$score", "{}")
        // The destination id changes before the result fragment's view exists, so the score view
        // is awaited as well.
        waitFor { AppLaunch.destination(activity) == R.id.miningGameResultFragment && view()?.findViewById<View>(R.id.score) != null }
    }

    /**
     * The prefs key is ConstantsProvider's prefix with the game id appended; for game id 3 it is
     * the prefix followed by 3.
     */
    private fun bestScoreKey(game: Game) = ConstantsProvider.getBestScoreKey() + game.id

    private fun text(id: Int) = view()!!.findViewById<TextView>(id).text.toString()

    /**
     * Null when no screen is current or its view is not yet created. Callers either wait on it or
     * assert with !!.
     */
    private fun view() = AppLaunch.screen(activity)?.view

    /** Runs the main looper and its clock (the game's timers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(20, Duration.ofMillis(100), done)
}
