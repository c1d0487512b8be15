package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.repository.UserRepository
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tournaments list screen (the graph's tournamentsFragment) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TournamentsScreenTest {
    private val server = GameServer().start()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theListShowsTheServersTournamentsAndARowOpensItsDetail() {
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
        // A saved state keeps onCreate from adding its own host (whose start screen is the splash).
        val activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().visible().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(R.id.tournamentsFragment) }, null)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as TournamentsFragment
        waitFor { (screen.vb.recyclerView.adapter?.itemCount ?: 0) > 0 }
        screen.vb.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rootLayout).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.tournamentDetailFragment }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
