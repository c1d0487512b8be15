/*
 * Runs the app against the ServerRule's server as a player that setUp registers anonymously, and
 * checks each flow by its effect on the server's state: balances, draw entries, activities, NFTs
 * and gBot owners. Most tests call start, which launches the activity and closes the sign-in
 * prompt. Others open a single destination with AppLaunch.open, or recreate the activity. The
 * private helpers walk the window's whole view tree (views, visible), find fragments that are
 * added and have a view (find), and tap a play-tab row whether or not it is laid out (tapPlayRow).
 * Between steps, waitFor from AppLaunch polls until a condition holds.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.currency.adapter.BindingListAdapter
import app.dialog.BuyLuckDialog
import app.dialog.LeagueInfoDialog
import app.dialog.LoginDialogFragment
import app.dialog.LuckyEventDialog
import app.dialog.PiggyBankDialog
import app.dialog.ShopItemDialogFragment
import app.image.RemoteMapper
import app.items.PromoAction
import app.navigation.AppNavDirections
import app.navigation.EventsFragment
import app.navigation.HomeTabFragment
import app.playscreen.PlayScreenInfoViewType
import app.repository.GBotsRepository
import app.repository.UserRepository
import app.shop.ShopItem
import app.ui.dialog.GBotTransferDialog
import com.syvaza.android.remote.response.gbot.GetAllGBotsResponse
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import com.syvaza.stub.server.GameState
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
import standin.AdStandIns
import java.time.Duration

/**
 * The player's extras, in the started app against the server stand-in: lucky events and buying
 * luck, a partner promotion and the piggy bank from the play tab, the activities a league's end
 * leaves, and sending a gBot to another player.
 */
@RunWith(RobolectricTestRunner::class)
class EventsRewardsScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    /**
     * A getter, so each use resolves the UserRepository from Koin again.
     */
    private val users get() = get<UserRepository>(UserRepository::class.java)
    /**
     * Set by start, AppLaunch.open or AppLaunch.recreate; me() and every helper below read it, so
     * none may run before one of those.
     */
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        // Each test begins with this anonymous player, which is why start has to close the sign-in
        // prompt the play tab shows such a player.
        runBlocking { users.registerAnonymousUser() }
    }

    /**
     * The server's record of the player the current activity is using.
     */
    private fun me() = serverRule.me(activity)

    @Test
    fun aLuckyEventTakesTheLuckAndSendsThePlayerToTheShopForMore() {
        start()
        // Sets the pager item directly instead of tapping the tab bar, then marks the events
        // fragment's menu visible by hand.
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = TabBar.eventsPosition
        find<EventsFragment>()!!.setMenuVisibility(true)
        // visible searches the whole window, so any shown view with this id counts.
        waitFor { visible(R.id.eventCard) != null }
        visible(R.id.eventCard)!!.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.luckyEventFragment }
        // The destination changes before the fragment has its view, hence this second wait.
        waitFor { find<LuckyEventFragment>() != null }
        val screen = find<LuckyEventFragment>()!!

        // A new player's one LUCK enters the draw.
        screen.vb.button.performClick()
        waitFor { find<LuckyEventDialog>() != null }
        find<LuckyEventDialog>()!!.requireView().findViewById<View>(R.id.luckyEventBtn).performClick()
        // The entry is confirmed on the server: some draw event's luck contains the player's id.
        waitFor { server.state.drawEvents.any { me().id in it.luck } }
        // The single LUCK has been spent, leaving 0 as a Long.
        assertEquals(0L, me().balances["LUCK"])

        // The boost costs two, which the player lacks: the dialog offers luck, which opens the shop's luck.
        waitFor { activity.getString(R.string.button_boost) in AppLaunch.viewTree(screen.requireView()) }
        // A second tap, now that the button reads as the boost.
        screen.vb.button.performClick()
        waitFor { find<LuckyEventDialog>() != null }
        find<LuckyEventDialog>()!!.requireView().findViewById<View>(R.id.luckyEventBtn).performClick()
        waitFor { find<BuyLuckDialog>() != null }
        find<BuyLuckDialog>()!!.requireView().findViewById<View>(R.id.buyLuckBtn).performClick()
        // The buy-luck button leads to the shop's HomeTabFragment, which is also marked visible by
        // hand before its items are read.
        val shop = find<HomeTabFragment>()!!
        shop.setMenuVisibility(true)
        waitFor { shop.bvm.shopItems.any { it.kind == ShopItem.ItemKind.LUCK } }
        // Starts the purchase on the fragment itself with the first LUCK item, a null second
        // argument and shop as the source.
        shop.onPurchaseRequested(shop.bvm.shopItems.first { it.kind == ShopItem.ItemKind.LUCK }, null, "shop")
        waitFor { find<ShopItemDialogFragment>() != null }
        find<ShopItemDialogFragment>()!!.requireView().findViewById<View>(R.id.buyBtn).performClick()
        // With the balance at 0 after the draw, the purchase has gone through once LUCK equals
        // five times GameState.LUCK_COST.
        waitFor { me().balances["LUCK"] == 5 * GameState.LUCK_COST }
    }

    @Test
    fun aLuckyEventFarFromFullShowsNoLastPlacesFooterOrBanner() {
        start()  // the stand-in's draws have far more than ten places left
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = TabBar.eventsPosition
        find<EventsFragment>()!!.setMenuVisibility(true)
        waitFor { visible(R.id.eventCard) != null }
        visible(R.id.eventCard)!!.performClick()
        // A filled timer means the screen has bound its event before the footer is checked.
        waitFor { find<LuckyEventFragment>()?.vb?.timer?.text?.isNotEmpty() == true }
        assertEquals(View.GONE, find<LuckyEventFragment>()!!.vb.footer.visibility)
        find<LuckyEventFragment>()!!.vb.button.performClick()
        waitFor { find<LuckyEventDialog>() != null }
        // The dialog's last-places layout must be gone as well.
        assertEquals(View.GONE, find<LuckyEventDialog>()!!.requireView().findViewById<View>(R.id.lastPlacesLayout).visibility)
    }

    @Test
    fun aPartnerPromotionOpensFromThePlayTabWithThePlayersScore() {
        // The score is set on the last user in the server's map before the app starts.
        server.state.users.values.last().gameScores[GameState.PARTNER_GAME] = 4321
        start()
        // tapPlayRow returns false until a PROMOTION row is listed, so this keeps calling it in 50
        // ms steps until it returns true.
        AppLaunch.waitFor(30, Duration.ofMillis(50)) { tapPlayRow(PromoAction.PromoType.PROMOTION) }
        waitFor { AppLaunch.destination(activity) == R.id.partnerPromotionDetailFragment }
        waitFor { find<PartnerPromotionDetailFragment>() != null }
        val detail = find<PartnerPromotionDetailFragment>()!!
        // the player's score in the partner's game (listed once the partner's games have loaded)
        AppLaunch.waitFor(30, Duration.ofMillis(50)) { "\"4321\"" in AppLaunch.viewTree(detail.vb.promotionList) }
    }

    @Test
    fun thePiggyBanksRewardedAdCreditsItsTokens() {
        AdStandIns.server
        start()
        // Waits for the offer controller to be enabled before the piggy bank is opened.
        adReady()
        // A copy of the balances map, so later changes on the server leave this baseline as it
        // was.
        val before = HashMap(me().balances)
        AppLaunch.waitFor(30, Duration.ofMillis(50)) { tapPlayRow(PromoAction.PromoType.PIGGY_BANK) }
        waitFor { find<PiggyBankDialog>() != null }
        find<PiggyBankDialog>()!!.requireView().findViewById<View>(R.id.collectBtn).performClick()
        waitFor { me().piggy.isEmpty() }
        // COIN grows by PIGGY_FILL and GEM by half of it; with a fill of 100, that would be 100
        // coins and 50 gems.
        assertEquals(before["COIN"]!! + GameState.PIGGY_FILL, me().balances["COIN"])
        assertEquals(before["GEM"]!! + GameState.PIGGY_FILL / 2, me().balances["GEM"])
        // One opening is used up.
        assertEquals(GameState.PIGGY_OPENS - 1, me().piggyOpensLeft)
    }

    @Test
    fun theLeaguesEndLeavesAnActivityWhoseRewardIsCollectedAfterTheNewLeague() {
        // The player's record is kept so its balance and activities can be read after the app
        // acts.
        val player = server.state.users.values.last()
        player.leagueScore = 100
        // The league ends on the server before start, so the first screen already meets an
        // unclaimed activity.
        server.state.endLeague()
        start()
        // An unclaimed activity takes the play tab to the activities.
        waitFor { AppLaunch.destination(activity) == R.id.activityFragment }
        waitFor { visible(R.id.collectButton) != null }
        // The coins are read just before the tap, so the wait below measures only this reward.
        val coins = player.balances["COIN"]!!
        visible(R.id.collectButton)!!.performClick()
        waitFor { find<LeagueInfoDialog>() != null }
        assertTrue("Silver League" in AppLaunch.viewTree(find<LeagueInfoDialog>()!!.requireView()))
        // Tapping the background dismisses the dialog; only after that is the credit awaited.
        find<LeagueInfoDialog>()!!.requireView().findViewById<View>(R.id.dialogBackground).performClick()
        waitFor { player.balances["COIN"] == coins + GameState.LEAGUE_REWARD }
        // Each of the player's activities has to end up both claimed and read.
        assertTrue(player.activities.all { it.claimed && it.read })
    }

    @Test
    fun aGBotSentToAnotherPlayersAddressMovesToThem() {
        // Switches AppLaunch to online before the gBot list is fetched.
        AppLaunch.online()
        // Fetches the gBots with one batch request outside the UI and maps the result; the first
        // gBot is the one sent.
        val answer = runBlocking { users.sendBatchRequests(listOf(get<GBotsRepository>(GBotsRepository::class.java).allGBotsRequest())) }
        val gBot = RemoteMapper.toGBots((answer[0].data as GetAllGBotsResponse).result!!.gBots)[0]
        // The receiving account is picked from the server's users by nickname.
        val receiver = server.state.users.values.first { it.nickname == "Nova" }
        // The detail screen's arguments: the gBot wrapped in GBotNftParent and its own wallet
        // address under internalWalletAddress.
        val args = Bundle().apply { putParcelable("nft", GBotNftParent(gBot, null)); putString("internalWalletAddress", gBot.walletAddress) }
        activity = AppLaunch.open(R.id.gBotDetailFragment, args).requireActivity() as MainActivityTabBar
        val detail = AppLaunch.screen(activity) as GBotDetailFragment
        // A performClick on a view without a listener does nothing, so the tap waits until the
        // button is shown and has one.
        waitFor { detail.vb.actionButton.isShown && detail.vb.actionButton.hasOnClickListeners() }
        detail.vb.actionButton.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.sendNFTFragment }
        waitFor { find<SendNFTFragment>() != null }
        val send = find<SendNFTFragment>()!!
        send.vb.editText.requestFocus()
        // The address is 0x followed by the receiver's id left-padded with zeros to 40 characters;
        // id 7 would give 0x, then 39 zeros and 7.
        send.vb.editText.setText("0x" + receiver.id.toString().padStart(40, '0'))
        send.vb.editText.clearFocus()
        // Full alpha on the continue button is taken as the sign that the address was accepted.
        waitFor { send.vb.continueBtn.alpha == 1.0f }
        send.vb.continueBtn.performClick()
        waitFor { find<GBotTransferDialog>() != null }
        // Calls onSlideConfirmed directly instead of performing the slide.
        find<GBotTransferDialog>()!!.onSlideConfirmed()
        // The token has moved: the receiver holds it and the sender no longer does.
        waitFor { receiver.gBots.any { it.tokenId == gBot.tokenId } }
        assertTrue(me().gBots.none { it.tokenId == gBot.tokenId })
    }

    @Test
    fun aGBotTransferSheetClosedBeforeItsOwnDismissClosesOnce() {
        // Runs the whole transfer first, which leaves the transfer sheet open on activity.
        aGBotSentToAnotherPlayersAddressMovesToThem()  // the transfer, accepted
        val sheet = find<GBotTransferDialog>()!!
        waitFor { sheet.requireView().findViewById<View>(R.id.transactionInProgressLayout).visibility == View.VISIBLE }
        sheet.requireView().findViewById<View>(R.id.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))  // the sheet's own dismiss, 3 s on
        // The close button and the sheet's delayed dismiss together leave it no longer added.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun aGBotTransferSheetOpenWhenTheActivityIsMadeAnewClosesInsteadOfCrashing() {
        val gBots = get<GBotsRepository>(GBotsRepository::class.java)
        val answer = runBlocking { users.sendBatchRequests(listOf(gBots.allGBotsRequest())) }
        // The gBot is fetched before start with the same batch request the transfer test uses.
        val gBot = RemoteMapper.toGBots((answer[0].data as GetAllGBotsResponse).result!!.gBots)[0]
        start()
        // The sheet is built directly with a fixed address of 0x plus 40 characters and with both
        // repositories.
        activity.showSheet(GBotTransferDialog.newInstance("0x" + "1".padStart(40, '0'), gBot, gBots, users))
        waitFor { find<GBotTransferDialog>() != null }
        // The screen turns: the new activity restores the sheet without the gBot and address it was made with.
        activity = AppLaunch.recreate(activity)
        // Checks the new activity's fragment manager through AppLaunch.fragments until no transfer
        // sheet remains.
        waitFor { AppLaunch.fragments(activity.supportFragmentManager).none { it is GBotTransferDialog } }
    }

    @Test
    fun theNftOnlyTournamentOpensItsCollectionUntilThePlayerHoldsOne() {
        // Navigation arguments for the exclusive tournament, with null as the first argument.
        val args = AppNavDirections.tournamentDetail(null, GameState.EXCLUSIVE_TOURNAMENT).arguments
        activity = AppLaunch.open(R.id.tournamentDetailFragment, args).requireActivity() as MainActivityTabBar
        val locked = AppLaunch.screen(activity) as TournamentDetailFragment
        waitFor { locked.vb.unlockButton.isShown && locked.vb.unlockButton.hasOnClickListeners() }
        locked.vb.unlockButton.performClick()
        waitFor { AppLaunch.destination(activity) == R.id.unlockExclusivesFragment }
        // The unlock screen's window names the server's second collection.
        assertTrue(AppLaunch.viewTree(activity.window.decorView).contains(server.state.collections[1]["name"] as String))

        // Gives the last user an NFT of that collection, then opens the detail again so the
        // tournament is loaded afresh.
        server.state.users.values.last().nfts.add(GameState.Nft("pet-1", server.state.collections[1]["id"] as Int))
        activity = AppLaunch.open(R.id.tournamentDetailFragment, args).requireActivity() as MainActivityTabBar
        val open = AppLaunch.screen(activity) as TournamentDetailFragment
        waitFor { open.vb.joinButton.isShown && open.vb.joinButton.hasOnClickListeners() }
        // With the NFT held, the join button is shown and the unlock button is not.
        assertTrue(!open.vb.unlockButton.isShown)
    }

    /** The app's rewarded placement, loaded anew at this start (AppLaunch.adSdkHost), has its ad. */
    private fun adReady() {
        // Polls in 100 ms steps until offerController exists and reports enabled; while it is null
        // the wait goes on.
        AppLaunch.waitFor(30, Duration.ofMillis(100)) { activity.offerController?.isEnabled() == true }
    }

    /** Starts the app and closes the sign-in prompt that the anonymous player's play tab shows first (other dialogs queue behind it). */
    private fun start() {
        activity = AppLaunch.start()
        waitFor { find<LoginDialogFragment>() != null }
        // Only the close button is tapped, so the player stays anonymous.
        find<LoginDialogFragment>()!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
    }

    /** Taps the play tab's row of [type] once it is listed: its view when laid out, else what its tap calls. */
    private fun tapPlayRow(type: PromoAction.PromoType): Boolean {
        // Tries every RecyclerView in the window, skipping lists without a BindingListAdapter or
        // without a row of this type.
        for (list in views(activity.window.decorView).filterIsInstance<RecyclerView>()) {
            val items = (list.adapter as? BindingListAdapter)?.items ?: continue
            val i = items.indexOfFirst { (it as? PlayScreenInfoViewType)?.playScreenInfo?.type == type }
            if (i < 0) continue
            // Scrolling asks the list to lay the row out; findViewHolderForAdapterPosition stays
            // null until a layout pass has run.
            list.scrollToPosition(i)
            val row = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(R.id.playScreenInfoContent)
            if (row != null) row.performClick()
            else (items[i] as PlayScreenInfoViewType).let { it.playScreenInfo.callback.onAction(it) }
            // Returns true after acting on the first list that has such a row.
            return true
        }
        // False keeps the caller's waitFor polling.
        return false
    }

    /**
     * The first shown view with this id in depth-first order, parents before their children.
     */
    private fun visible(id: Int): View? = views(activity.window.decorView).firstOrNull { it.id == id && it.isShown }

    /**
     * A view followed by all its descendants, depth first; a view that is not a ViewGroup yields
     * only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only fragments that are added and have a view count, so a fragment that is being removed or
     * not yet inflated gives null.
     */
    private inline fun <reified T : Fragment> find(): T? =
        AppLaunch.fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

}
