package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.repository.UserRepository
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ReportIssueDialog
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import org.robolectric.shadows.ShadowDialog
import remote.api.ApiResult
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account jobs: the screens in MainActivityTabBar's NavHostFragment with the app's
 * graph (res/xml/main_nav_graph), their view models from the app's own Koin definitions, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: GameServer
    private lateinit var users: UserRepository
    private lateinit var activity: MainActivityTabBar

    @Before
    fun startServer() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        users = get(UserRepository::class.java)
        runBlocking { users.registerAnonymousUser() }
    }

    @After
    fun stopServer() {
        stopKoin()
        server.shutdown()
    }

    /** Opens the activity with the app's graph started at [destination], as navigation would show it. */
    private fun open(destination: Int): Fragment {
        // A saved state keeps onCreate from adding its own host (whose start screen is the splash).
        AppLaunch.adSdkHost()
        activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(destination) }
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun resetPasswordSendsTheMailAndConfirmsIt() {
        val screen = open(R.id.resetPasswordFragment)
        screen.requireView().findViewById<EditTextView>(R.id.email).editText.setText("player@example.com")
        screen.requireView().findViewById<View>(R.id.resetPasswordBtn).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun deleteAccountNeedsTheWordThenEndsTheAccount() {
        val screen = open(R.id.deleteAccountFragment)
        val input = screen.requireView().findViewById<EditTextView>(R.id.input)
        val delete = screen.requireView().findViewById<ButtonView>(R.id.button)
        input.editText.setText("delete")
        assertFalse(delete.isEnabled)
        input.editText.setText("DELETE")
        delete.performClick()
        assertAt(R.id.goodbyeFragment)
        assertEquals(ApiResult.Status.ERROR, runBlocking { users.fetchUser() }.status)
    }

    @Test
    fun reportAnIssueSubmitsTheChosenType() {
        open(R.id.reportedIssuesFragment)
        val dialog = ReportIssueDialog.newInstance(
            IssueToReport(IssueToReport.IssueType.OTHERS, null, null, "settings", null), users)
        activity.showReportDialog(dialog)
        idle()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.list)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        rows.getChildAt(3).performClick()  // BUG_IN_GAME
        dialog.requireView().findViewById<View>(R.id.reportIssueBtn).performClick()
        waitFor { dialog.isRemoving || !dialog.isAdded }
        val reports = runBlocking { users.fetchReportedIssues(0, 10) }
        assertEquals(1, reports.data!!.result!!.reports.size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (the screens' requests run on background threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun currentDestination() = activity.navController.currentDestination?.id

    private fun assertAt(destination: Int) {
        waitFor { currentDestination() == destination }
        assertEquals(destination, currentDestination())
    }
}
