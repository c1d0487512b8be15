/*
 * Exercises the monster and mining screens in the started app. setUp signs a player in through
 * UserRepository and starts MainActivityTabBar on home. Each test reaches its screen through a
 * navigation action run by open(), or by selecting home's monster tab. Checks read both the
 * screens' views and the server's state object. Tests also edit that state directly (feedings,
 * slots, wallet) to set up a case, then wait until the app's requests change it. The slot helpers
 * at the end read MiningFragment's list.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.dialog.MiningSlotDialog
import app.dialog.MonsterDialog
import app.ui.dialog.MonsterMintDialog
import com.syvaza.arc8.android.app.model.monster.Monster
import app.navigation.MonsterHomeFragment
import app.ui.dialog.MonsterSelectDialog
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import com.syvaza.arc8.android.app.ui.view.common.SmallTabsView
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.stub.server.GameState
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
import com.syvaza.arc8.android.app.model.monster.MonsterFoodStats
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.mining.StartMiningFragment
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
import java.time.Duration

/**
 * The monster screens (feeding on the monster tab, stats, evolution, monster mining) and the GMEE start-mining
 * screen, in the started app (home) through their navigation actions, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MonsterScreensTest {
    /**
     * A new rule per test, so each test starts against fresh server state.
     */
    @get:Rule val serverRule = ServerRule()
    /**
     * Re-read on each use, so it follows the rule's current server.
     */
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar
    /**
     * A getter, so each use fetches the repository from Koin at that moment.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)

    @Before
    fun setUp() {
        // a signed-in player: the app starts on its home screen
        runBlocking { users.loginWithGoogle("monster-keeper") }
        // Started only after the login, so home is the first screen. The casts to HomeFragment
        // below depend on this.
        activity = AppLaunch.start()
    }

    /**
     * Builds a separate MiningViewModel from the same repository and prefs and blocks until
     * fetchAll finishes. Each call fetches anew, so calls before and after a feeding return
     * different monsters.
     */
    private fun monsterScreens() = MiningViewModel(CoroutinesManager(), users, AppPrefs(activity)).also { runBlocking { it.fetchAll() } }

    /** Navigates as the app's screens do and returns the screen shown. */
    private fun open(navigate: () -> Unit): Fragment {
        // Idling the main looper runs the pending navigation, so the returned screen is the new
        // destination. open {} with an empty lambda just settles a navigation that a click has
        // already started.
        navigate()
        shadowOf(Looper.getMainLooper()).idle()
        return AppLaunch.screen(activity)!!
    }

    @Test
    fun evolvingAMonsterShowsTheEvolution() {
        // single throws unless exactly one of the player's monsters is active.
        val old = monsterScreens().monsters.single { it.active }
        // three common foods (the stand-in's id 10) take the new monster to its next stage
        repeat(3) { runBlocking { users.sendBatchRequests(listOf(users.buildFeedMonsterRequest(old.id, 10))) } }
        // Fetched again after the feedings; the evolution arguments take both the old and the new
        // monster.
        val evolved = monsterScreens().monsters.single { it.active }
        val screen = open { activity.navController.navigateSafely(AppNavDirections.evolution(old, evolved, 0, 1, MonsterFoodStats(3, 0, 0, 0), 1)) }
        val vb = (screen as MonsterEvolutionFragment).vb
        // Before the button is pressed, the level label shows the old monster's level.
        assertEquals("${old.level}", vb.levelLabel.text.toString())
        // The click switches the footer text and shows the evolution container at once, with no
        // wait in between.
        vb.evolveButton.performClick()
        assertEquals(activity.getString(R.string.evolving), vb.footerLabel.text.toString())
        assertEquals(View.VISIBLE, vb.evolutionContainer.visibility)
    }

    /** Home's Beasts tab, its monster and food loaded. */
    private fun beastsTab(): MonsterHomeFragment {
        // The cast holds because setUp leaves the app on home.
        val home = AppLaunch.screen(activity) as HomeFragment
        home.selectTab(TabBar.walletPosition)
        // The pager position that hosts MonsterHomeFragment; the cast fails if it hosts another
        // fragment.
        val tab = home.myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
        // The food container appears only once the tab has loaded, so it marks the tab as ready.
        waitFor { tab.view?.findViewById<View>(R.id.foodContainer) != null }
        return tab
    }

    @Test
    fun feedingTheMonsterOnItsTabShowsInItsStats() {
        val tab = beastsTab()
        tab.requireView().findViewById<View>(R.id.foodContainer).performClick()
        // The signed-in player is the last user the server holds. Its active monster's feedings
        // counter is live server state, so waiting on it sees the app's request arrive.
        val monster = server.state.monsters.single { it.userId == server.state.users.values.last().id && it.active }
        waitFor { monster.feedings == 1 }

        tab.vb.statsLayout.performClick()
        val stats = open {} as MonsterStatsFragment
        // tabViews[0] is the nutrition tab, whose food count the next lines read.
        stats.requireView().findViewById<SmallTabsView>(R.id.smallTabs).tabViews[0].performClick()  // nutrition
        val eaten = stats.requireView().findViewById<TextView>(R.id.foodCountText)
        // The text is empty until the stats load.
        waitFor { eaten.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.monster_food_eaten, 1), eaten.text.toString())

        // Back to the monster tab, which the home screen builds anew.
        activity.onBackPressed()
        // Waits on the tab fragment's view, because home rebuilds that fragment after back.
        waitFor { (AppLaunch.screen(activity) as? HomeFragment)?.myAdapter?.getFragment(TabBar.walletPosition)?.view != null }
    }

    @Test
    fun theMonsterInfoPanelOpensFromItsStatsWithItsHowToRow() {
        val tab = beastsTab()
        tab.vb.statsLayout.performClick()
        (open {} as MonsterStatsFragment).vb.monsterInfoBtn.performClick()
        val info = open {} as MonsterDetailFragment
        // The rows are present only once the loading view is gone.
        waitFor { info.vb.loadingView.visibility == View.GONE }
        // Every row, scrolled to in turn: the last is the how-to button, with its title.
        val howTo = AppLaunch.rows(info.vb.recyclerView).last()
        assertTrue(AppLaunch.viewTree(howTo).contains(activity.getString(R.string.text_how_to_play_with_beast)))
    }

    @Test
    fun feedingTwiceOnTheTabEvolvesTheMonster() {
        // The monster has eaten once: two more common foods take it to its next stage.
        val monster = server.state.monsters.single { it.userId == server.state.users.values.last().id && it.active }
        // Set on the server before the tab is selected, so the tab's first load already sees one
        // feeding.
        monster.feedings = 1
        val home = AppLaunch.screen(activity) as HomeFragment
        home.selectTab(TabBar.walletPosition)
        val tab = home.myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
        // Each round waits for the food container before clicking, then for the server counter to
        // reach fed: 2 after the first click, 3 after the second.
        for (fed in 2..3) {
            waitFor { tab.view?.findViewById<View>(R.id.foodContainer) != null }
            tab.requireView().findViewById<View>(R.id.foodContainer).performClick()
            waitFor { monster.feedings == fed }
        }
        // The evolution screen opens after the eating animation.
        waitFor(step = Duration.ofMillis(200)) { AppLaunch.destination(activity) == R.id.monsterEvolutionFragment }
    }

    @Test
    fun aRestingMonsterMinesInASlotAndTheRewardIsClaimedWhenTheSessionEnds() {
        val me = server.state.users.values.last()
        // a second monster, resting (the active one plays, it cannot mine)
        server.state.monsters.add(GameState.Monster(9000, me.id, "Resting").apply { active = false })
        // The cast fails unless this action leads to MiningFragment.
        val screen = open { activity.navController.navigateSafely(NavActions.actionOnly()) } as MiningFragment
        waitFor { screen.vb.loadingView.visibility == View.GONE }
        // The header reads filled over open slots: 0/1 here, 0/2 once the bought slot opens, and
        // 1/2 once the monster is placed.
        assertEquals("0/1", screen.vb.headerText.text.toString())

        // The locked slot: its dialog's buy button pays its 5 GEM.
        slotButton(screen, 1).performClick()
        // The dialog's view is awaited, not just its fragment, because the buy button is found
        // inside it.
        waitFor { activity.supportFragmentManager.fragments.any { it is MiningSlotDialog && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is MiningSlotDialog }.requireView().findViewById<View>(R.id.buyBtn).performClick()
        waitFor { screen.vb.headerText.text.toString() == "0/2" }
        // The server's GEM balance after paying for the slot.
        assertEquals(5_000_000L, me.balances["GEM"])

        // The empty slot: the resting monster is chosen for it.
        slotButton(screen, 0).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MonsterSelectDialog && it.view != null } }
        val choices = activity.supportFragmentManager.fragments.first { it is MonsterSelectDialog }.requireView().findViewById<RecyclerView>(R.id.list)
        // More than one child is awaited because the pick is the child at index 1.
        waitFor { choices.childCount > 1 }
        choices.getChildAt(1).findViewById<View>(R.id.rootLayout).performClick()
        waitFor { screen.vb.headerText.text.toString() == "1/2" }

        // The running session's screen.
        slotRow(screen, 0).performClick()
        val session = open {} as MiningSessionFragment
        assertEquals("/8", session.vb.miningRewardTotalText.text.toString())

        // The session ends on the server; back on the mining screen (which reloads) the slot claims its reward.
        me.slots[0].lockedUntil = 0
        activity.onBackPressed()
        // slotReady reads the adapter's items after the screen reloads, so it sees the ended
        // session.
        waitFor { slotReady(screen) }
        slotButton(screen, 0).performClick()
        // Claiming clears the slot's monster on the server, and the reward then shows in the GMEE
        // balance.
        waitFor { me.slots[0].monsterId == null }
        assertEquals(8_000_000L, me.balances["GMEE"])
    }

    @Test
    fun aMiningSlotDialogOpenWhenTheActivityIsMadeAnewClosesInsteadOfCrashing() {
        val screen = open { activity.navController.navigateSafely(NavActions.actionOnly()) } as MiningFragment
        waitFor { screen.vb.loadingView.visibility == View.GONE }
        slotButton(screen, 1).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MiningSlotDialog && it.view != null } }
        // The screen turns: the new activity restores the dialog without the slot it was made with.
        val turned = AppLaunch.recreate(activity)
        waitFor { turned.supportFragmentManager.fragments.none { it is MiningSlotDialog } }
    }

    @Test
    fun theStartButtonStartsAGmeeMiningSession() {
        // Navigates by destination id rather than by a generated action.
        val screen = open { activity.navController.navigate(R.id.startMiningFragment) } as StartMiningFragment
        waitFor { screen.vb.loadingView.visibility == View.GONE }
        screen.vb.startMiningBtn.performClick()
        // RemotePrefs' mining_count reaching 1 shows that the start button began a session.
        waitFor { RemotePrefs.getInt(activity, "mining_count") == 1 }
        assertEquals(1, RemotePrefs.getInt(activity, "mining_count"))
    }

    @Test
    fun aFullyGrownMonsterShowsItsRarityAndMintsToTheConnectedWallet() {
        val me = server.state.users.values.last()
        // Gives the player a connected external wallet, "0x" followed by 40 characters; the minted
        // monster is checked against it at the end.
        me.externalWallet = "0x" + "e".repeat(40)
        val tab = beastsTab()

        // The player's grown monster, picked from the monster list.
        tab.vb.labelText.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MonsterSelectDialog && it.view != null } }
        val choices = activity.supportFragmentManager.fragments.first { it is MonsterSelectDialog }.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { choices.childCount > 1 }
        // The first item whose monster has no next-stage threshold is the fully grown one. Its
        // adapter index is used as a child index, so that row must be among the laid-out children.
        val grown = (choices.adapter as BindingListAdapter).items.indexOfFirst { (it.data() as? Monster)?.feedingsToNextStage == null }
        choices.getChildAt(grown).findViewById<View>(R.id.rootLayout).performClick()
        waitFor { tab.vb.rarityLayout.visibility == View.VISIBLE }
        assertEquals("Common", tab.vb.valueText.text.toString())

        // Its upgrade mints it: the sheet offers the connected wallet, and the monster's dialog shows when it is minted.
        waitFor {
            // The click repeats inside the wait, idling the looper each time. A click that opens
            // nothing is simply tried again on the next round until the mint dialog's view is up.
            tab.vb.upgradeButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.fragments.any { it is MonsterMintDialog && it.view != null }
        }
        activity.supportFragmentManager.fragments.first { it is MonsterMintDialog }.requireView().findViewById<View>(R.id.mintMonsterBtn).performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is MonsterDialog } }
        // The server's record of the player's Elder monster holds the wallet it was minted to.
        assertEquals(me.externalWallet, server.state.monsters.single { it.userId == me.id && it.name == "Elder" }.mintedTo)
    }

    private fun slotRow(screen: MiningFragment, index: Int): View {
        // Waits until a child exists at index, then returns it. index is a child position, so only
        // laid-out rows can be reached.
        val rows = screen.vb.recyclerView
        waitFor { rows.childCount > index }
        return rows.getChildAt(index)
    }

    private fun slotButton(screen: MiningFragment, index: Int) = slotRow(screen, index).findViewById<View>(R.id.mining_slot_button_view)

    /**
     * True once the screen still has a view and any adapter item is ready to claim. The cast
     * assumes every item's data is a MiningSlot.
     */
    private fun slotReady(screen: MiningFragment) =
        screen.view != null && (screen.vb.recyclerView.adapter as BindingListAdapter).items.any { (it.data() as MiningSlot).isMiningReadyToClaim() }
}
