/*
 * Drives the started app under Robolectric against the ServerRule's server, with a player signed
 * in by setUp, through three flows: feeding a monster into its last stage, the events tab's
 * NFT-only tournament, and the wallet's add-NFT button. Each step clicks a view and then polls
 * with AppLaunch.waitFor until the next screen or dialog has its view. Screens are found through
 * AppLaunch.screen, the home fragment's pager adapter or the activity's supportFragmentManager.
 * The assertions compare shown text with fixed strings or with the server's state, such as its
 * second collection's name.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.dialog.MonsterRarityDialog
import app.navigation.EventsFragment
import app.navigation.MonsterHomeFragment
import app.tournament.ui.TournamentViewType
import app.ui.dialog.MonsterSelectDialog
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.monster.Monster
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.stub.server.GameState
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A monster's last stage and the NFT collections, from the started app's tab bar and action bar against the
 * server stand-in's default world: a monster fed into its last stage shows its rarity; the NFT-only tournament
 * of the events tab and the wallet's add-NFT button open the collections to get.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionScreensTest {
    @get:Rule val serverRule = ServerRule()
    /**
     * A getter, so each read goes through the rule rather than keeping its own reference.
     */
    private val server get() = serverRule.server
    /**
     * Assigned in setUp before any test body runs; all three tests read it.
     */
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        // a signed-in player: the app starts on its home screen
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("collector") }
        // The sign-in has finished inside runBlocking by now, so AppLaunch.start launches with the
        // player already signed in.
        activity = AppLaunch.start()
    }

    @Test
    fun aMonsterFedIntoItsLastStageShowsItsRarity() {
        activity.findViewById<View>(R.id.wallet).performClick()  // the tab bar's monster tab
        // The tab's fragment comes from the home fragment's pager adapter at
        // TabBar.walletPosition, and the cast expects a MonsterHomeFragment there.
        val tab = (AppLaunch.screen(activity) as HomeFragment).myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
        // The tab's view is inflated after the click, and the food container is looked up in it
        // further on.
        waitFor { tab.view?.findViewById<View>(R.id.foodContainer) != null }

        // The monster a feeding short of its last stage, picked from the monster list, eats once.
        tab.vb.labelText.performClick()
        // Waits both for the dialog to be added and for its view, because requireView on the next
        // line throws while the view is still null.
        waitFor { activity.supportFragmentManager.fragments.any { it is MonsterSelectDialog && it.view != null } }
        val choices = activity.supportFragmentManager.fragments.first { it is MonsterSelectDialog }.requireView().findViewById<RecyclerView>(R.id.list)
        // More than two laid-out rows means the list has bound monsters; the adapter index found
        // next is then used directly as a child index.
        waitFor { choices.childCount > 2 }
        val items = (choices.adapter as BindingListAdapter).items
        // Picks the first monster one step below maxStep that needs one more feeding, e.g. step 2
        // with maxStep 3 and feedingsToNextStage 1; items whose data is not a Monster compare as
        // null and are skipped.
        val nearlyGrown = items.indexOfFirst { (it.data() as? Monster)?.let { m -> m.step == m.maxStep - 1 && m.feedingsToNextStage == 1 } == true }
        choices.getChildAt(nearlyGrown).findViewById<View>(R.id.rootLayout).performClick()
        // The label showing the picked monster's name means the selection has reached the tab, so
        // the feeding below applies to that monster.
        waitFor { tab.vb.countText.text == (items[nearlyGrown].data() as Monster).name }
        // This single tap is the one feeding that completes the stage.
        tab.requireView().findViewById<View>(R.id.foodContainer).performClick()

        // It evolves; the evolution screen's button shows the grown monster's rarity.
        waitFor(step = Duration.ofMillis(200)) { AppLaunch.screen(activity).let { it is MonsterEvolutionFragment && it.view != null } }
        (AppLaunch.screen(activity) as MonsterEvolutionFragment).vb.evolveButton.performClick()
        // Polls in 200 ms steps until the rarity dialog is added with its view.
        waitFor(step = Duration.ofMillis(200)) { activity.supportFragmentManager.fragments.any { it is MonsterRarityDialog && it.view != null } }
        val rarity = activity.supportFragmentManager.fragments.first { it is MonsterRarityDialog }.requireView().findViewById<TextView>(R.id.rarityText)
        // The monster grown in the server's default world is expected to read Common.
        assertEquals("Common", rarity.text.toString())
    }

    @Test
    fun theNftOnlyTournamentOfTheEventsTabOpensTheCollectionItNeeds() {
        activity.findViewById<View>(R.id.events).performClick()  // the tab bar's events tab
        // The events list is reached through the home pager's adapter at TabBar.eventsPosition.
        val list = ((AppLaunch.screen(activity) as HomeFragment).myAdapter.getFragment(TabBar.eventsPosition) as EventsFragment).vb.list
        // The TabsView is itself a row of the list, so it exists only once the list has bound that
        // row.
        waitFor { list.findViewById<TabsView>(R.id.tabsView) != null }
        list.findViewById<TabsView>(R.id.tabsView).tabViews[1].performClick()  // its tournaments
        val rows = list.adapter as BindingListAdapter
        // After the tab switch the rows are replaced, so this waits until a tournament item is
        // among the adapter's items.
        waitFor { rows.items.any { it is TournamentViewType } }
        // Maps each laid-out row back to its adapter item by position and picks the one whose
        // tournament id is GameState.EXCLUSIVE_TOURNAMENT; first throws if that row is not laid
        // out.
        val row = AppLaunch.rows(list).first { (rows.items[list.getChildAdapterPosition(it)] as? TournamentViewType)?.data()?.id == GameState.EXCLUSIVE_TOURNAMENT }
        row.findViewById<View>(R.id.rootLayout).performClick()
        waitFor { AppLaunch.screen(activity).let { it is TournamentDetailFragment && it.view != null } }
        val detail = AppLaunch.screen(activity) as TournamentDetailFragment
        // isShown requires the button and all its ancestors to be visible, so the tap waits until
        // the detail has shown it.
        waitFor { detail.vb.unlockButton.isShown }
        detail.vb.unlockButton.performClick()
        waitFor { AppLaunch.screen(activity).let { it is UnlockExclusivesFragment && it.view != null } }
        val name = AppLaunch.screen(activity)!!.requireView().findViewById<TextView>(R.id.collectionName)
        // The collections screen has to name the server's second collection, index 1 of its
        // collections list.
        assertEquals(server.state.collections[1]["name"], name.text.toString())
    }

    @Test
    fun theWalletsAddNftButtonSuggestsThePartnersCollections() {
        activity.findViewById<View>(R.id.avatarLayout).performClick()  // the action bar's avatar: the profile
        waitFor { AppLaunch.screen(activity).let { it is ProfileFragment && it.view != null } }
        val profile = AppLaunch.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Profile rows load after the screen appears, so this waits for at least one before
        // searching them.
        waitFor { (profile.adapter?.itemCount ?: 0) > 0 }
        // Takes the first laid-out row that contains a block1 view; firstNotNullOf throws if no
        // row has one.
        AppLaunch.rows(profile).firstNotNullOf { it.findViewById<View>(R.id.block1) }.performClick()  // its inventory's assets
        waitFor { AppLaunch.screen(activity).let { it is WalletFragment && it.view != null } }

        // The wallet's collectibles: its add button suggests the partners' collections.
        val wallet = AppLaunch.screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.listView)
        waitFor { wallet.findViewById<TabsView>(R.id.tabsView) != null }
        // Tab index 1 is the collectibles tab, whose button row appears only after this switch.
        wallet.findViewById<TabsView>(R.id.tabsView).tabViews[1].performClick()
        waitFor { wallet.findViewById<View>(R.id.buttonView) != null }
        wallet.findViewById<View>(R.id.buttonView).performClick()
        waitFor { AppLaunch.screen(activity).let { it is UnlockExclusivesFragment && it.view != null } }
        val carousel = (AppLaunch.screen(activity) as UnlockExclusivesFragment).vb.carousel
        // The carousel fills after the fragment's view exists, so the check waits for its adapter
        // to report items.
        waitFor { (carousel.adapter?.itemCount ?: 0) > 0 }
        // The text that AppLaunch.viewTree collects from the carousel must include the second
        // collection's name.
        assertTrue(AppLaunch.viewTree(carousel).contains(server.state.collections[1]["name"] as String))
    }
}
