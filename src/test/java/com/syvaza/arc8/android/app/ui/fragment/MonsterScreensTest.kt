package com.syvaza.arc8.android.app.ui.fragment

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.cache.RemotePrefs
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.nav.util.navigateSafely
import app.navigation.AppNavDirections
import app.navigation.NavActions
import app.repository.UserRepository
import app.viewmodel.MiningViewModel
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.mining.StartMiningFragment
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The monster screens (evolution, stats, monster mining) and the GMEE start-mining screen, each opened
 * in the started app through its navigation action, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MonsterScreensTest {
    private lateinit var server: GameServer
    private lateinit var activity: MainActivityTabBar
    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        activity = AppLaunch.start()
        runBlocking { users.registerAnonymousUser() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun monsterScreens() = MiningViewModel(CoroutinesManager(), users, AppPrefs(activity)).also { runBlocking { it.fetchAll() } }

    /** Navigates as the app's screens do and returns the screen shown. */
    private fun open(navigate: () -> Unit): Fragment {
        navigate()
        shadowOf(Looper.getMainLooper()).idle()
        return AppLaunch.screen(activity)!!
    }

    @Test
    fun evolvingAMonsterShowsTheEvolution() {
        val old = monsterScreens().monsters.single()
        // three common foods (the stand-in's id 10) take the new monster to its next stage
        repeat(3) { runBlocking { users.sendBatchRequests(listOf(users.buildFeedMonsterRequest(old.id, 10))) } }
        val evolved = monsterScreens().monsters.single()
        val screen = open { activity.navController.navigateSafely(AppNavDirections.evolution(old, evolved, 0, 1, MonsterFoodStats(3, 0, 0, 0), 1)) }
        val vb = (screen as MonsterEvolutionFragment).vb
        assertEquals("${old.level}", vb.levelLabel.text.toString())
        vb.evolveButton.performClick()
        assertEquals(activity.getString(R.string.evolving), vb.footerLabel.text.toString())
        assertEquals(View.VISIBLE, vb.evolutionContainer.visibility)
    }

    @Test
    fun aMonstersStatsShowWhatItAte() {
        val monster: Monster = monsterScreens().monsters.single()
        // page 0: nutrition, whose food stats come from the server
        val screen = open { activity.navController.navigateSafely(AppNavDirections.monsterStats(monster, 0)) } as MonsterStatsFragment
        assertEquals(monster.name, screen.vb.nameText.text.toString())
        val eaten = screen.requireView().findViewById<android.widget.TextView>(R.id.foodCountText)
        waitFor { eaten.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.monster_food_eaten, 0), eaten.text.toString())
    }

    @Test
    fun theMonsterMiningScreenShowsTheServersSlots() {
        val slots = monsterScreens().miningSlots
        val screen = open { activity.navController.navigateSafely(NavActions.actionOnly()) } as MiningFragment
        waitFor { screen.vb.loadingView.visibility == View.GONE }
        assertEquals("0/${slots.count { it.isUnlocked }}", screen.vb.headerText.text.toString())
        assertEquals(slots.size, screen.vb.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theStartButtonStartsAGmeeMiningSession() {
        val screen = open { activity.navController.navigate(R.id.startMiningFragment) } as StartMiningFragment
        waitFor { screen.vb.loadingView.visibility == View.GONE }
        screen.vb.startMiningBtn.performClick()
        waitFor { RemotePrefs.getInt(activity, "mining_count") == 1 }
        assertEquals(1, RemotePrefs.getInt(activity, "mining_count"))
    }
}
