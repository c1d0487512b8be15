/*
 * Exercises the GMEE mining lists, reached from the start-mining screen, inside
 * MainActivityTabBar. setUp starts the app and registers an anonymous player. rpc sends JSON-RPC
 * 2.0 calls straight to the server's state, as another player would, so tests can set up
 * teammates, referrals and running mining before navigating. texts flattens every laid-out row of
 * a RecyclerView into one string, and row finds a row by its title. Each navigation is followed by
 * idling the main looper or polling with waitFor, since the screens load from the server
 * asynchronously.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.RemotePrefs
import app.repository.UserRepository
import com.google.gson.JsonObject
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The GMEE mining lists, reached from the start-mining screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GmeeMiningListsTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar
    /**
     * Looked up through Koin on every access rather than held in a field.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)
    /**
     * The current player's record as ServerRule finds it for this activity; tests read its id and
     * change its miningStartedAt directly.
     */
    private val me get() = serverRule.me(activity)

    @Before
    fun setUp() {
        // activity is set first because me and the RemotePrefs token reads later take it.
        activity = AppLaunch.start()
        runBlocking { users.registerAnonymousUser() }
    }

    /** Another player's call at the server stand-in (not through the app). */
    private fun rpc(method: String, token: String?, params: JsonObject = JsonObject()) = server.state.call(JsonObject().apply {
        addProperty("jsonrpc", "2.0"); addProperty("id", 1); addProperty("method", method); add("params", params)
    }, token)

    private fun texts(list: RecyclerView): String {
        val out = StringBuilder()
        // Only childCount children are walked, so only rows the RecyclerView has laid out are
        // included, starting at depth 0.
        for (i in 0 until list.childCount) AppLaunch.viewTree(list.getChildAt(i), 0, out)
        return out.toString()
    }

    /**
     * Null when no laid-out row has a title TextView whose text equals title exactly.
     */
    private fun row(list: RecyclerView, title: String) = AppLaunch.rows(list)
        .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }

    @Test
    fun startingARunShowsItAndTheTeamInTheLists() {
        // a friend joins the team with the user's referral code and mines
        val friend = rpc("user.authentication.registerAnonymousUser", null).getAsJsonObject("result")
        // The friend's token sits under result.authenticationTokens.authentication. Linking with
        // ARC plus the current player's id puts the friend on this player's team.
        val friendToken = friend.getAsJsonObject("authenticationTokens").get("authentication").asString
        rpc("user.linkReferral", friendToken, JsonObject().apply { addProperty("referralCode", "ARC${me.id}") })
        rpc("mining.start", friendToken)

        activity.navController.navigate(R.id.startMiningFragment)
        // Runs pending main-thread work so the navigation completes before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        val start = AppLaunch.screen(activity) as StartMiningFragment
        // Waits for the start screen's initial load to end before tapping the start button.
        waitFor { start.vb.loadingView.visibility == android.view.View.GONE }
        start.vb.startMiningBtn.performClick()

        waitFor { AppLaunch.screen(activity) is MiningFragment }
        val lists = AppLaunch.screen(activity) as MiningFragment
        // Needs both the progress bar hidden and at least one row laid out.
        waitFor { lists.vb.progressBar.visibility == android.view.View.GONE && lists.vb.rvMiningData.childCount > 0 }
        val shown = texts(lists.vb.rvMiningData)
        // The team title is formatted with 1, the friend being the team's only member.
        assertTrue(shown, shown.contains(activity.getString(R.string.mining_team_title, 1)))
        assertTrue(shown, shown.contains(activity.getString(R.string.mining_member_mining, friend.getAsJsonObject("user").get("nickname").asString)))
        val timeLeft = lists.vb.rvMiningData.getChildAt(0).findViewById<TextView>(R.id.timeLeftText).text.toString()
        // The first row's time left must differ from the not-running text, showing that a run is
        // in progress.
        assertTrue(timeLeft, timeLeft != activity.getString(R.string.mining_not_running))
    }

    @Test
    fun theTeamReminderPokesMembersWhoAreNotMiningOnceADay() {
        val friendToken = rpc("user.authentication.registerAnonymousUser", null).getAsJsonObject("result")
            .getAsJsonObject("authenticationTokens").get("authentication").asString
        rpc("user.linkReferral", friendToken, JsonObject().apply { addProperty("referralCode", "ARC${me.id}") })
        // Only the current player starts mining, with the token stored under auth_jwt_token. The
        // friend stays idle, so the team has a member to poke.
        rpc("mining.start", RemotePrefs.getString(activity, "auth_jwt_token", null))

        activity.navController.navigate(R.id.gmeeMiningFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val lists = AppLaunch.screen(activity) as MiningFragment
        val reminder = activity.getString(R.string.mining_poke_team)
        // Polls until the reminder's text appears among the laid-out rows.
        waitFor { texts(lists.vb.rvMiningData).contains(reminder) }
        (0 until lists.vb.rvMiningData.childCount).map { lists.vb.rvMiningData.getChildAt(it) }
            .first { it is com.syvaza.arc8.android.app.ui.view.common.ButtonView }.performClick()
        // The reminder leaving the list shows the poke went through.
        waitFor { !texts(lists.vb.rvMiningData).contains(reminder) }
        val friend = server.state.userOfToken(friendToken)!!
        // pokedAt must lie within the last 60_000 ms (one minute), so the poke happened during
        // this test.
        assertTrue(System.currentTimeMillis() - friend.pokedAt < 60_000)
    }

    @Test
    fun theHistoryRowOpensTheMiningProfileWhoseTermsOpenInTheWebView() {
        // Starts a run for the current player before the lists screen opens.
        rpc("mining.start", RemotePrefs.getString(activity, "auth_jwt_token", null))
        activity.navController.navigate(R.id.gmeeMiningFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val lists = AppLaunch.screen(activity) as MiningFragment
        waitFor { row(lists.vb.rvMiningData, activity.getString(R.string.mining_menu_history)) != null }
        row(lists.vb.rvMiningData, activity.getString(R.string.mining_menu_history))!!.performClick()

        waitFor { AppLaunch.screen(activity) is ProfileMiningFragment }
        val profile = AppLaunch.screen(activity) as ProfileMiningFragment
        val terms = activity.getString(R.string.text_terms_and_conditions)
        waitFor { row(profile.vb.list, terms) != null }
        row(profile.vb.list, terms)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, AppLaunch.destination(activity))
        // The title argument of the web view destination must be the terms text.
        assertEquals(terms, activity.navController.currentBackStackEntry!!.arguments!!.getString("title"))
        // The web view loads the terms page, which the server serves.
        val page = shadowOf(AppLaunch.screen(activity)!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(server.url + "pages/terms", page)
        // A real HTTP request to the loaded URL checks that the server answers 200 with a page
        // containing the terms heading.
        val connection = URL(page).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        assertTrue(connection.inputStream.bufferedReader().readText().contains("<h1>terms</h1>"))
    }

    @Test
    fun aFinishedRunGoesBackToTheStartScreen() {
        rpc("mining.start", RemotePrefs.getString(activity, "auth_jwt_token", null))
        // Moves the run's start 25 hours back (25 × 3,600,000 ms) in the server's record, so the
        // run reads as over when the lists load.
        me.miningStartedAt -= 25 * 3_600_000L

        activity.navController.navigate(R.id.gmeeMiningFragment)
        waitFor { AppLaunch.destination(activity) == R.id.startMiningFragment }
        assertEquals(R.id.startMiningFragment, AppLaunch.destination(activity))
    }
}
