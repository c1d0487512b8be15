/*
 * Drives the tournament list, a tournament's detail, the join-play-result flow, the prize-pool
 * overview and the season screens in Robolectric, checking what each shows against the server
 * state that serverRule holds. Each test starts from setUp, which registers an anonymous user and
 * puts the app online, then opens a destination through open, which also records the activity that
 * the helper methods read. Progress is awaited with AppLaunch.waitFor, which runs the main looper
 * until a condition holds; game steps pass a 100 ms step so the game's timers advance. Outcomes
 * are read from views, the current navigation destination and the server's user records.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.currency.adapter.BindingListAdapter
import app.dialog.CoinsDialog
import app.dialog.GmeeCountDialog
import app.navigation.AppNavDirections
import app.repository.UserRepository
import app.tournament.ui.TournamentViewType
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Tournaments and the season as the app shows them: App (from the manifest) and MainActivityTabBar,
 * the screens opened through the app's navigation graph, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentScreensTest {
    /**
     * Each test gets its server from this rule; server reads through the rule on every access
     * rather than keeping its own copy.
     */
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar
    /**
     * Fetched from Koin's global context on each access, the same way setUp and the purchase and
     * season tests reach the app's user repository.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun setUp() {
        // Registering here gives every test a signed-in user, whose id the season-pass test then
        // looks up among the server's users.
        runBlocking { users.registerAnonymousUser() }
        AppLaunch.online()  // joining checks it first
    }

    /**
     * Opens the destination with optional navigation arguments and keeps its activity as
     * MainActivityTabBar for the destination and dialog checks; it returns the opened fragment so
     * callers can cast it to the screen they expect.
     */
    private fun open(destination: Int, args: Bundle? = null) =
        AppLaunch.open(destination, args).also { activity = it.requireActivity() as MainActivityTabBar }

    @Test
    fun theListShowsTheServersTournamentsAndARowOpensItsDetail() {
        val screen = open(R.id.tournamentsFragment) as TournamentsFragment
        // Before the server's list arrives the adapter may be null, so a missing adapter counts as
        // zero items and the wait keeps going.
        waitFor { (screen.vb.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails the test if row 0 is missing.
        screen.vb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rootLayout).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.tournamentDetailFragment }
    }

    @Test
    fun aRowReusedFromALockedTournamentForAnOpenOneShowsItsImageInColour() {
        val list = (open(R.id.tournamentsFragment) as TournamentsFragment).vb.recyclerView
        // Keeps only the tournament entries among the adapter's items, skipping any other kinds of
        // row the list holds.
        fun items() = (list.adapter as BindingListAdapter).items.filterIsInstance<TournamentViewType>()
        // Waits for the GameState.EXCLUSIVE_TOURNAMENT entry, which the next lines expect to be
        // the locked one.
        waitFor { items().any { it.data().id == GameState.EXCLUSIVE_TOURNAMENT } }
        val row = AppLaunch.rows(list).first()
        // Binding one row first to a locked tournament and then to an open one is what recycling
        // does; the second bind must clear the colour filter the first set, and the assertion
        // checks that.
        items().first { !it.data().tournamentEntry.entryAllowed }.bind(row)  // the NFT-only one, greyed
        items().first { it.data().tournamentEntry.entryAllowed }.bind(row)
        assertNull(row.findViewById<ImageView>(R.id.image).colorFilter)
    }

    @Test
    fun joinATournamentAfterSeeingItsRankingPlayItToItsResultAndGoBack() {
        // Opens the detail of tournament id 1 directly, with null as the directions' first
        // argument.
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 1).arguments)
        // Waits until the player name Nova appears anywhere in the window's views, which happens
        // once the detail's ranking has loaded.
        waitFor { "Nova" in shown() }
        detail().vb.joinButton.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.tournamentFragment }

        // the game page, through the app's bridge
        val step = Duration.ofMillis(100)  // the game's timers
        // The game screen's WebView exists only after the join has gone through, so the wait must
        // come before the WebView is looked up.
        waitFor(step = step) { AppLaunch.screen(activity)?.view?.findViewById<WebView>(R.id.webView) != null }
        val webView = AppLaunch.screen(activity)!!.requireView().findViewById<WebView>(R.id.webView)
        // Feeds the score 900000 to the game page through the app's bridge; the app then moves to
        // the result screen by itself.
        AppLaunch.playGame(webView, "900000")
        waitFor(step = step) { AppLaunch.destination(activity) == R.id.tournamentResultFragment }
        // The ranking's counter shows every digit of the score.
        val counter = AppLaunch.screen(activity)!!.requireView().findViewById<View>(R.id.scoreDigitCounter)
        // The counter's digits roll in on timers, so the wait repeats until the visible columns
        // read 900,000 with its grouping comma.
        waitFor(step = step) { shownDigits(counter) == "900,000" }

        // Back leaves the result for the tournament's detail.
        activity.onBackPressed()
        waitFor(step = step) { AppLaunch.destination(activity) == R.id.tournamentDetailFragment }
    }

    @Test
    fun aResultLeftForTheBackgroundIsClosedOnReturnAndTheAppStays() {
        val step = Duration.ofMillis(100)  // the game's timers
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 1).arguments)
        waitFor { "Nova" in shown() }
        detail().vb.joinButton.performClick()
        waitFor(step = step) { AppLaunch.screen(activity)?.view?.findViewById<WebView>(R.id.webView) != null }
        AppLaunch.playGame(AppLaunch.screen(activity)!!.requireView().findViewById(R.id.webView), "900000")
        waitFor(step = step) { AppLaunch.destination(activity) == R.id.tournamentResultFragment }
        // The app goes to the background and comes back: the system stops the activity, then starts it again.
        val system = InstrumentationRegistry.getInstrumentation()
        // Pause and stop, then restart, start and resume, is the order Android follows when the
        // app goes to the background and comes back.
        system.callActivityOnPause(activity)
        system.callActivityOnStop(activity)
        // A stop must not finish the activity; if it did, the return below would have no activity
        // to come back to.
        assertFalse(activity.isFinishing)
        system.callActivityOnRestart(activity)
        system.callActivityOnStart(activity)
        system.callActivityOnResume(activity)
        // On return the result closes to the tournament's detail while the activity stays open.
        waitFor(step = step) { AppLaunch.destination(activity) == R.id.tournamentDetailFragment }
    }

    @Test
    fun aTournamentTheUserCannotAffordIsRefusedWithTheCoinsMessage() {
        // Five gem packs at 20 coins spend the 100 coins a new player has.
        runBlocking { repeat(5) { users.sendBatchRequests(listOf(users.buildBuyItemRequest(1))) } }
        // After the five purchases above, tournament 2's entry is no longer affordable, so joining
        // shows CoinsDialog and the destination stays on the detail.
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 2).arguments)
        waitFor { "Nova" in shown() }
        detail().vb.joinButton.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is CoinsDialog && it.view != null } }
        assertEquals(R.id.tournamentDetailFragment, AppLaunch.destination(activity))
    }

    @Test
    fun aDynamicPrizePoolShowsItsTiersAndItsGmeeEntryNeedsGmee() {
        // The stand-in's third tournament: three players reached the second of its three tiers; its entry costs GMEE.
        open(R.id.tournamentDetailFragment, AppNavDirections.tournamentDetail(null, 3).arguments)
        waitFor { "Nova" in shown() }
        assertEquals(View.VISIBLE, detail().vb.dynamicPrizePool.visibility)
        assertEquals(View.GONE, detail().vb.staticPrizePool.visibility)
        // Clicking the pool's content opens the overview, whose list has one row per tier, three
        // here.
        detail().vb.dynamicPrizePool.findViewById<View>(R.id.contentLayout).performClick()
        waitFor { AppLaunch.screen(activity) is DynamicPrizePoolOverviewFragment && AppLaunch.screen(activity)!!.view != null }
        val tiers = (AppLaunch.screen(activity) as DynamicPrizePoolOverviewFragment).vb.recyclerView
        assertEquals(3, tiers.adapter!!.itemCount)

        activity.onBackPressed()
        // Back rebuilds the detail, so the wait also checks its view and the reloaded Nova text
        // before the join button is clicked.
        waitFor { AppLaunch.screen(activity) is TournamentDetailFragment && detail().view != null && "Nova" in shown() }
        detail().vb.joinButton.performClick()
        // This entry is paid in GMEE, so GmeeCountDialog appears instead of a navigation.
        waitFor { activity.supportFragmentManager.fragments.any { it is GmeeCountDialog && it.view != null } }
        assertEquals(R.id.tournamentDetailFragment, AppLaunch.destination(activity))
    }

    @Test
    fun seasonLevelsComeFromTheServer() {
        val season = open(R.id.seasonFragment) as SeasonProgressFragment
        // The season list is complete once its adapter holds all five levels the server sends.
        waitFor { season.vb.recyclerView.adapter?.itemCount == 5 }
    }

    @Test
    fun withTheSeasonPassAReachedLevelsPremiumRewardIsClaimedOnceAsGem() {
        // Finds this user's server record by the id the app holds, then edits it directly before
        // the season screen loads.
        val me = server.state.users[users.getUserOrEmpty().id]!!
        me.seasonPassPurchased = true
        // One level's worth of wins reaches level 1, so exactly one premium collect button should
        // become visible.
        me.wins = GameState.WINS_PER_LEVEL  // level 1 reached
        val gems = me.balances["GEM"]!!
        val list = (open(R.id.seasonFragment) as SeasonProgressFragment).vb.recyclerView
        // Looks up the collect button in the premium part of each laid-out row and keeps only the
        // visible ones.
        fun collect() = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.premium).findViewById<View>(R.id.collectBtn) }
            .filter { it.visibility == View.VISIBLE }
        waitFor { collect().size == 1 }
        collect()[0].performClick()
        // A claimed reward hides its button; comparing with the starting balance shows that the
        // premium reward was credited once, as 1,000,000 GEM.
        waitFor { collect().isEmpty() }
        assertEquals(gems + 1_000_000L, me.balances["GEM"])
    }

    /** The digits [counter] shows, column by column (a column with no width shows none). */
    private fun shownDigits(counter: View) = counter.findViewById<ViewGroup>(R.id.digits).children.filter { it.width > 0 }
        .joinToString("") { (if (it is RecyclerView) it.findChildViewUnder(it.width / 2f, it.height / 2f) else it)?.findViewById<TextView>(R.id.digit_number)?.text ?: "" }

    /**
     * A dump of the activity window's whole view tree, which the Nova checks search, so text in
     * dialogs counts as well as text on the screen.
     */
    private fun shown() = AppLaunch.viewTree(activity.window.decorView)

    /**
     * The current screen cast to the detail; the cast throws when navigation is elsewhere, so
     * callers wait for the detail first.
     */
    private fun detail() = AppLaunch.screen(activity) as TournamentDetailFragment
}
