/*
 * Starts the whole app with AppLaunch.start, reaches the profile through the action bar's avatar
 * and the activity list through the profile header's activityBtn (openActivities), then finds rows
 * by their localized title. find searches the activity's fragments and returns only those that are
 * added and have a view, so waits on it end when the screen is usable. The last test does not
 * navigate; it binds PastActivityViewType to a row it inflates itself.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoginDialogFragment
import app.repository.UserRepository
import app.ui.pastactivity.PastActivityViewType
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.activity.MiningSessionEndedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivity
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The player's activities that mining leaves (a slot unlocked, a session ended), in the started app against the
 * server stand-in: the action bar's avatar opens the profile, its header's activity action the list.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    /**
     * Resolved from Koin on each access, so it is the repository the started app uses.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)
    private lateinit var activity: MainActivityTabBar

    @Test
    fun aNewPlayersFirstMiningSlotIsListedAndItsButtonOpensMining() {
        runBlocking { users.registerAnonymousUser() }
        activity = AppLaunch.start()
        // A new anonymous player is shown the login dialog at start; it is closed before the
        // avatar is tapped.
        waitFor { find<LoginDialogFragment>() != null }
        find<LoginDialogFragment>()!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        row(openActivities(), R.string.mining_slot_unlocked_title).findViewById<View>(R.id.collectButton).performClick()
        waitFor { AppLaunch.destination(activity) == R.id.miningFragment }
    }

    @Test
    fun aMiningSessionThatEndedIsListedOnce() {
        runBlocking { users.loginWithGoogle("miner") }
        // Takes the signed-in user as the last one in the server's user map.
        val me = server.state.users.values.last()
        // An inactive monster of that user is sent mining in slot 0 through a batch request, so
        // the server has a running session.
        val resting = server.state.monsters.first { it.userId == me.id && !it.active }
        runBlocking { users.sendBatchRequests(listOf(users.buildStartMiningRequest(resting.id, me.slots[0].id))) }
        me.slots[0].lockedUntil = 0  // the session's hours are over
        activity = AppLaunch.start()
        val list = openActivities()
        row(list, R.string.mining_session_ended_title)
        // The ended session must appear exactly once among the laid-out rows.
        assertEquals(1, AppLaunch.rows(list).count { title(it) == activity.getString(R.string.mining_session_ended_title) })
    }

    @Test
    fun aRowReusedFromAMiningActivityShowsCollectForAReferral() {
        runBlocking { users.registerAnonymousUser() }
        activity = AppLaunch.start()
        val row = LayoutInflater.from(activity).inflate(R.layout.layout_past_activity_row, null)
        // Binds the same row twice, first as an ended mining session and then as a referral
        // reward, so the check catches any state left over from the first bind.
        fun bind(type: String) = PastActivityViewType(UserActivity(1, type, false, false, "", MiningSessionEndedActivityMetadata(), null), null).bind(row)
        bind("mining_session_ended")
        bind("referral_reward_for_invited_user")
        assertEquals(activity.getString(R.string.collectButton), row.findViewById<View>(R.id.collectButton).findViewById<TextView>(R.id.text).text.toString())
    }

    /** The action bar's avatar opens the profile, its header's activity action the list, returned once loaded. */
    private fun openActivities(): RecyclerView {
        activity.findViewById<View>(R.id.avatarLayout).performClick()
        waitFor { find<ProfileFragment>() != null }
        // A lambda, so each poll lays out the profile's rows again and looks up the button anew.
        val header = { AppLaunch.rows(find<ProfileFragment>()!!.requireView().findViewById(R.id.recycler_view))
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.activityBtn) } }
        waitFor { header() != null }
        header()!!.performClick()
        waitFor { find<ActivityFragment>() != null }
        val list = find<ActivityFragment>()!!.vb.recyclerView
        waitFor { list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * first throws when no row carries that title, which fails the test at once.
     */
    private fun row(list: RecyclerView, title: Int): View = AppLaunch.rows(list).first { title(it) == activity.getString(title) }

    /**
     * Null for rows without a title view, so such rows never match.
     */
    private fun title(row: View) = row.findViewById<TextView>(R.id.title)?.text?.toString()

    /**
     * Searches through AppLaunch.fragments rather than the manager's top-level list only; the
     * reified type feeds filterIsInstance.
     */
    private inline fun <reified T : Fragment> find(): T? =
        AppLaunch.fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

}
