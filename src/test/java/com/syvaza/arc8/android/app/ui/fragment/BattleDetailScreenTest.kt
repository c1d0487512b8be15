package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.repository.BattlesRepository
import app.repository.UserRepository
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
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A battle's details (BattleDetailFragment, graph destination battleDetailFragment, by battle id) in
 * MainActivityTabBar's NavHostFragment, against the server stand-in, and its play button.
 */
@RunWith(RobolectricTestRunner::class)
class BattleDetailScreenTest {
    private lateinit var server: GameServer
    private lateinit var host: NavHostFragment

    @Before
    fun startServer() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
    }

    @After
    fun stopServer() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aBattleShowsItsGameAndPlayerAndPlaysItsGame() {
        val activity = Robolectric.buildActivity(MainActivityTabBar::class.java).create(Bundle()).start().resume().visible().get()
        val users = get<UserRepository>(UserRepository::class.java)
        val battle = runBlocking {
            users.registerAnonymousUser()
            get<BattlesRepository>(BattlesRepository::class.java).joinBattle(1, false, false, null).data!!.result!!.battle
        }
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, host)
            .setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.main_nav_graph)
            .apply { setStartDestination(R.id.battleDetailFragment) }, Bundle().apply { putInt("battleId", battle.id) })

        waitFor { view()?.findViewById<View>(R.id.loading)?.visibility == View.GONE }
        val screen = view()!!
        assertEquals(battle.game.name, screen.findViewById<TextView>(R.id.gameName).text)
        assertEquals(battle.players.me!!.user.nickname, screen.findViewById<TextView>(R.id.myNickanme).text)
        // no score yet: the header waits, the opponent column shows the matching placeholder
        assertEquals(activity.getString(R.string.matching), screen.findViewById<TextView>(R.id.opponentNickname).text)

        screen.findViewById<View>(R.id.playTheMatchBtn).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.gameFragment }
    }

    private fun view() = host.childFragmentManager.primaryNavigationFragment?.view

    /** Runs the main looper (and its clock) until [done] holds; the requests run on background threads. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
