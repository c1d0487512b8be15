package app.viewmodel

import com.syvaza.arc8.android.app.AppLaunch
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutinesManager
import app.di.AppModules
import app.image.AppPrefs
import app.image.LogEventProvider
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.stub.server.GameServer
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The monster dashboard's feeding and the mining screen's session, with the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonsterJobsTest {
    private lateinit var server: GameServer
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = GameServer().start()
        System.setProperty(ApiConfig.SERVER_URL_PROPERTY, server.url)
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModules.appModule)
        }
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) = AppLaunch.waitFor(5, done = done)

    @Test
    fun feedingTheSelectedMonsterEatsOneFoodAndCountsIt() {
        val feed = MonsterFeedViewModel2(
            CoroutinesManager(), get(WalletRepository::class.java), get(UserRepository::class.java),
            LogEventProvider(context), AppPrefs(context), get(GameCacheViewModel::class.java)
        )
        feed.refreshMonsterData()
        waitFor { feed.monsters.isNotEmpty() && feed.foodTokens.isNotEmpty() }
        feed.selectMonster(feed.monsters.single())
        val food = feed.foodTokens.single()
        assertEquals("FOOD_COMMON", food.currency.ticker)

        var updated: Monster? = null
        feed.feedCallback = object : MonsterFeedViewModel2.FeedCallback {
            override fun onRefresh() {}
            override fun onMintSuccess() {}
            override fun onMonsterUpdated(oldMonster: Monster, monster: Monster) {
                updated = monster
            }
        }
        feed.feedMonster(food)
        waitFor { updated != null }
        assertEquals(1, updated!!.numberOfFeedings)
        waitFor { feed.foodStats != null }
        assertEquals(1, feed.foodStats!!.common)
    }

    @Test
    fun aMonsterPutInASlotMinesAndCannotBeClaimedBeforeTheSessionEnds() {
        val mining = MiningViewModel(CoroutinesManager(), get(UserRepository::class.java), AppPrefs(context))
        runBlocking { mining.fetchAll() }
        val slot = mining.miningSlots.first { it.isUnlocked }
        val monster = mining.monsters.single()

        mining.assignMonster(monster, slot)
        waitFor { mining.miningSlots.any { it.monsterInSlot != null } }
        val session = mining.miningSlots.first { it.id == slot.id }.monsterInSlot!!
        assertEquals(monster.id, session.userMonster.id)
        assertFalse(session.isClaimAvailable)
        assertEquals(slot.id, mining.monsters.single().miningSlot?.id)

        val before = mining.miningSlots
        mining.claimReward(before.first { it.id == slot.id })
        waitFor { mining.miningSlots !== before }
        assertEquals(monster.id, mining.miningSlots.first { it.id == slot.id }.monsterInSlot?.userMonster?.id)
    }
}
