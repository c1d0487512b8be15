package com.syvaza.arc8.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.currency.adapter.BindingListAdapter
import app.dialog.LeagueInfoDialog
import app.dialog.LoginDialogFragment
import app.dialog.PolygonInfoDialog
import app.dialog.ShopItemDialogFragment
import app.dialog.SimpleInfoDialog
import app.dialog.UsersCountDialog
import app.image.AppPrefs
import app.navigation.EventsFragment
import app.navigation.HomeTabFragment
import app.navigation.MonsterHomeFragment
import app.playscreen.PlayScreenInfoViewType
import app.repository.UserRepository
import app.ui.dialog.ReportedIssueDialog
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.facebook.login.LoginManager
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.ActivityFragment
import com.syvaza.arc8.android.app.ui.fragment.AuthFragment
import com.syvaza.arc8.android.app.ui.fragment.ChangeMonsterNameFragment
import com.syvaza.arc8.android.app.ui.fragment.GBotDetailFragment
import com.syvaza.arc8.android.app.ui.fragment.LoginFragment
import com.syvaza.arc8.android.app.ui.fragment.LuckyEventFragment
import com.syvaza.arc8.android.app.ui.fragment.MiningFragment
import com.syvaza.arc8.android.app.ui.fragment.MonsterEvolutionFragment
import com.syvaza.arc8.android.app.ui.fragment.MonsterStatsFragment
import com.syvaza.arc8.android.app.ui.fragment.OnboardingFragment
import com.syvaza.arc8.android.app.ui.fragment.OnboardingMonsterFragment
import com.syvaza.arc8.android.app.ui.fragment.ProfileFragment
import com.syvaza.arc8.android.app.ui.fragment.ReceiveCryptoFragment
import com.syvaza.arc8.android.app.ui.fragment.ReportedIssuesFragment
import com.syvaza.arc8.android.app.ui.fragment.SendFromInternalWalletFragment
import com.syvaza.arc8.android.app.ui.fragment.SettingsFragment
import com.syvaza.arc8.android.app.ui.fragment.TournamentDetailFragment
import com.syvaza.arc8.android.app.ui.fragment.WalletFragment
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TabsView
import com.syvaza.stub.server.GameState
import config.AppConfig
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What a user sees from the start: on onboarding and sign-up (a new user), and on the signed-in home screen,
 * the shop tab, a shop item's dialog, the dialog of a store purchase that the server refuses, the profile, the
 * wallet (its receive screen and its gBot's detail, with the gBot's picture) and the settings, no two visible views
 * that show text or take a tap cover each other, every shown view that takes a tap has area and shows a word, a
 * picture or a background, and every button shows a word (on a screen of the way in, the profile, wallet and
 * settings, a word of its own). On the screens where a tap had no area (the lucky events, a tournament's podium, the
 * reported issues, the send screen, the monster stats, the new league's dialog, the log-in screen, a guest's profile
 * banner, the mining screen's slot count), each shown tap has area and shows something, and opens what it stands for.
 * The evolution screen shows its Continue only once the monster evolves.
 * The wallet's info and the GMEE balance sheet it opens each show only their own controls.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutTest {
    @get:Rule
    val server = ServerRule()

    @After
    fun tearDown() {
        PlayStoreStandIn.products.clear()
        PlayStoreStandIn.purchases.clear()
    }

    @Test
    fun theScreensFromTheStartLayTheirViewsOutApartWithAWordOnEachButton() {
        val onboarding = AppLaunch.start()
        assertEquals(R.id.onboardingFragment, AppLaunch.destination(onboarding))
        visit<OnboardingFragment>(onboarding).vb.skipBtn.performClick()
        visit<AuthFragment>(onboarding)  // sign-up: as a guest or by email

        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        // The Play Store sells the stand-in shop's gem pack (a paid item in the shop).
        PlayStoreStandIn.products["gems_100"] = ProductDetails("""{"productId":"gems_100","type":"inapp",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"$0.99","priceAmountMicros":990000,"priceCurrencyCode":"USD"}}""")
        val home = AppLaunch.start()
        assertEquals(R.id.homeFragment, AppLaunch.destination(home))
        AppLaunch.waitFor { AppLaunch.viewTree(home.window.decorView).contains("leagueName \"Bronze\"") }
        assertLaidOut(home.window.decorView).let { assertEquals("buttons that share a word", it.distinct(), it) }
        home.findViewById<View>(R.id.earn).performClick()  // the shop tab
        val shop = AppLaunch.fragments(home.supportFragmentManager).filterIsInstance<HomeTabFragment>().first()
        AppLaunch.waitFor { shop.requireView().findViewById<View>(R.id.rootLayout)?.isShown == true }
        assertLaidOut(home.window.decorView)
        AppLaunch.rows(shop.requireView().findViewById(R.id.listView)).first { it.findViewById<View>(R.id.itemReward) != null }
            .findViewById<View>(R.id.rootLayout).performClick()  // the egg
        val item = AppLaunch.opened<ShopItemDialogFragment>(home)
        assertLaidOut(item.requireView())  // over the shop, which it covers
        close(item, R.id.closeBtn2)
        // The store delivers a purchase that was already used: the server refuses it at verification (1121).
        PlayStoreStandIn.purchases.add(Purchase("""{"productId":"gems_100","purchaseToken":"used-1","acknowledged":true}""", ""))
        AppLaunch.waitFor { shop.bvm.shopItems.any { it.purchase != null } }
        shop.onPurchaseRequested(shop.bvm.shopItems.first { it.purchase != null }, null, "shop")
        val refusal = AppLaunch.opened<SimpleInfoDialog>(home)
        assertLaidOut(refusal.requireView())
        close(refusal, R.id.okBtn)

        home.findViewById<View>(R.id.avatarLayout).performClick()
        visit<ProfileFragment>(home, R.id.block1).requireView().findViewById<View>(R.id.block1).performClick()  // the wallet
        visit<WalletFragment>(home, R.id.sendBtn)
        AppLaunch.online()  // deposit opens only then
        home.findViewById<View>(R.id.receiveBtn).performClick()  // deposit: a note on Polygon, then receive
        val note = AppLaunch.opened<PolygonInfoDialog>(home)
        close(note, R.id.closeBtn2)
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { (AppLaunch.screen(home) as? ReceiveCryptoFragment)?.view?.findViewById<ImageView>(R.id.receive_crypto_view_5)?.drawable != null }  // the QR code
        (home.findViewById<View>(R.id.scrollView).parent as View).scrollTo(0, 10_000)  // down to its buttons
        visit<ReceiveCryptoFragment>(home)
        home.onBackPressed()
        visit<WalletFragment>(home, R.id.tabsView).requireView().findViewById<TabsView>(R.id.tabsView).tabViews[1].performClick()  // collectibles
        visit<WalletFragment>(home, R.id.nft1).requireView().findViewById<View>(R.id.nft1).performClick()  // the player's gBot
        AppLaunch.waitFor { (AppLaunch.screen(home) as? GBotDetailFragment)?.view?.let { it.findViewById<View>(R.id.loadingView).visibility == View.GONE && it.findViewById<ImageView>(R.id.image_view2).drawable != null } == true }  // its picture shown
        assertTrue("its profile image's buttons shown before the icon switch", !visit<GBotDetailFragment>(home).vb.profileImageView.isShown)
        home.onBackPressed()
        home.onBackPressed()
        visit<ProfileFragment>(home, R.id.settingsBtn).requireView().findViewById<View>(R.id.settingsBtn).performClick()
        visit<SettingsFragment>(home, R.id.fourth_column)
    }

    /**
     * A tournament's detail, opened from the play tab's row for the game the player picked last: each podium place
     * and the prize-pool tiers' panel take a tap on the views they show; a podium player opens their public profile.
     */
    @Test
    fun aTournamentsPodiumPlacesAndPrizePoolTakeATapOnWhatTheyShow() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("podium-player") }
        get<AppPrefs>(AppPrefs::class.java).putInt(AppPrefs.keySelectedGameId, 3)  // the game with the tiered tournament
        val home = AppLaunch.start()
        val play = home.homeFragment!!.getPlayFragment()
        AppLaunch.waitFor { play.view != null && (play.vb.horizontalRecycler.adapter as? BindingListAdapter)
            ?.items?.firstOrNull().let { it is PlayScreenInfoViewType && it.tournament != null } }
        AppLaunch.rows(play.vb.horizontalRecycler).first().findViewById<View>(R.id.playScreenInfoContent).performClick()
        val detail = AppLaunch.shown<TournamentDetailFragment>(home)
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { "Rex" in AppLaunch.viewTree(detail.requireView()) }  // the podium's third
        assertLaidOut(home.window.decorView, tapsOnly = true)
        detail.requireView().findViewById<View>(R.id.player1Layout).performClick()  // Nova, first
        AppLaunch.waitFor { AppLaunch.destination(home) == R.id.publicProfileFragment }
    }

    @Test
    fun theNewLeaguesDialogShowsItsPanelOverABackdropWhoseTapClosesItAndPaysTheReward() {
        val first = AppLaunch.start()
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val player = server.me(first)
        player.leagueScore = 100
        server.server.state.endLeague()  // the player goes up to the Silver League
        val home = AppLaunch.start()
        AppLaunch.waitFor { AppLaunch.destination(home) == R.id.activityFragment }  // the unclaimed activity
        val list = AppLaunch.shown<ActivityFragment>(home).vb.recyclerView
        AppLaunch.waitFor { list.isShown && (list.adapter?.itemCount ?: 0) > 0 }
        val coins = player.balances["COIN"]!!
        AppLaunch.rows(list).firstNotNullOf { it.findViewById<View>(R.id.collectButton)?.takeIf(View::isShown) }.performClick()
        val dialog = AppLaunch.opened<LeagueInfoDialog>(home)
        val root = dialog.requireView()
        assertTrue("Silver League" in AppLaunch.viewTree(root))
        assertLaidOut(root)
        // A finger on the backdrop, below the panel.
        val backdrop = root.findViewById<View>(R.id.dialogBackground)
        val panel = root.findViewById<View>(R.id.dialogView)
        assertTrue("the backdrop shows below the panel", at(backdrop)[1] + backdrop.height - 2 > at(panel)[1] + panel.height)
        AppLaunch.touch(backdrop, backdrop.height - 2f)
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { !dialog.isAdded }
        AppLaunch.waitFor { player.balances["COIN"] == coins + GameState.LEAGUE_REWARD }
    }

    @Test
    fun theMonsterStatsScreenShowsItsInfoDetailsAndChangeNameButtons() {
        val (home, beasts) = beastsTab("stats-keeper") { it.findViewById<View>(R.id.foodContainer) != null }
        beasts.vb.statsLayout.performClick()
        val stats = AppLaunch.shown<MonsterStatsFragment>(home)
        assertLaidOut(stats.requireView())
        stats.vb.changeNameBtn.performClick()
        AppLaunch.shown<ChangeMonsterNameFragment>(home)
    }

    @Test
    fun theReportedIssuesListShowsEachIssueOnACardThatOpensIt() {
        runBlocking {
            val users = get<UserRepository>(UserRepository::class.java)
            users.loginWithGoogle("player-one")
            // A report on a tournament, as its report dialog sends it: the row and the sheet show the tournament's game.
            users.submitReportData(null, server.server.state.tournaments[0].id, IssueToReport.getPlaceTournamentResult(), "bugInGame", "The timer froze")
        }
        val home = AppLaunch.start()
        home.findViewById<View>(R.id.avatarLayout).performClick()
        visit<ProfileFragment>(home, R.id.settingsBtn).requireView().findViewById<View>(R.id.settingsBtn).performClick()
        AppLaunch.rows(visit<SettingsFragment>(home, R.id.fourth_column).requireView().findViewById(R.id.recycler_view))
            .firstNotNullOf { it.findViewById<View>(R.id.first_column) }.performClick()  // Support
        val list = AppLaunch.shown<ReportedIssuesFragment>(home).vb.recyclerView
        AppLaunch.waitFor { AppLaunch.rows(list).any { it.findViewById<ImageView>(R.id.image)?.drawable != null } }  // the game's picture
        val card = AppLaunch.rows(list).firstNotNullOf { it.findViewById<View>(R.id.card) }
        assertLaidOut(home.window.decorView)
        card.performClick()
        val issue = AppLaunch.opened<ReportedIssueDialog>(home)
        AppLaunch.waitFor { issue.requireView().findViewById<ImageView>(R.id.image).drawable != null }
        assertLaidOut(issue.requireView())
        listOf(card, issue.requireView()).forEach {  // the game's picture, a thumbnail
            assertTrue("a picture that fills the screen", it.findViewById<View>(R.id.image).height < home.window.decorView.height / 4)
        }
    }

    @Test
    fun theLuckyEventsListShowsEachEventOnACardThatOpensIt() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val home = AppLaunch.start()
        home.findViewById<View>(R.id.events).performClick()  // the events tab
        val events = AppLaunch.fragments(home.supportFragmentManager).filterIsInstance<EventsFragment>().first()
        AppLaunch.waitFor { events.view?.findViewById<View>(R.id.eventCard)?.isShown == true }
        assertLaidOut(home.window.decorView, tapsOnly = true)
        // The partner's draw: its card holds its picture, name, prize, time and partner.
        val row = AppLaunch.rows(events.vb.list).last { it.findViewById<View>(R.id.eventCard) != null }
        assertLaidOut(row)
        row.findViewById<View>(R.id.eventCard).performClick()
        AppLaunch.shown<LuckyEventFragment>(home)
        assertLaidOut(home.window.decorView, tapsOnly = true)
    }

    @Test
    fun theSendScreenShowsItsCurrencyMaxWalletScanAndInfoControlsAndMaxFillsTheAmount() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val home = AppLaunch.start()
        AppLaunch.online()  // send opens only then
        home.findViewById<View>(R.id.avatarLayout).performClick()
        AppLaunch.waitFor { AppLaunch.screen(home)?.view?.findViewById<View>(R.id.block1) != null }
        AppLaunch.screen(home)!!.requireView().findViewById<View>(R.id.block1).performClick()  // the wallet
        AppLaunch.waitFor { AppLaunch.screen(home)?.view?.findViewById<View>(R.id.sendBtn)?.isShown == true }
        AppLaunch.screen(home)!!.requireView().findViewById<View>(R.id.sendBtn).performClick()
        val send = AppLaunch.shown<SendFromInternalWalletFragment>(home)
        AppLaunch.waitFor { send.requireView().findViewById<View>(R.id.loadingView).visibility == View.GONE }
        assertLaidOut(home.window.decorView)
        send.vb.scrollView.scrollTo(0, 10_000)  // down to its button
        assertEquals(listOf("Send"), assertLaidOut(home.window.decorView))
        send.vb.maxBtn.performClick()
        assertEquals(send.vb.maxAmountText.text.toString().toDouble(), send.vb.amountText.text.toString().toDouble(), 0.0)  // the maximum it may send
    }

    /** The Beasts tab's mining info opens the mining screen, whose slot count opens a dialog that says what it counts. */
    @Test
    fun theMiningScreensSlotCountOpensADialogThatSaysWhatItCounts() {
        val (home, beasts) = beastsTab("slot-keeper") { it.findViewById<View>(R.id.miningIcon).let { icon -> icon.isShown && icon.hasOnClickListeners() } }
        AppLaunch.touch(beasts.requireView().findViewById(R.id.miningIcon))  // the mining info's icon
        val mining = AppLaunch.shown<MiningFragment>(home)
        AppLaunch.waitFor { mining.vb.loadingView.visibility == View.GONE && mining.vb.headerText.text.isNotEmpty() }
        AppLaunch.touch(mining.vb.usersCountLayout)  // the slot count (header_text)
        val dialog = AppLaunch.opened<UsersCountDialog>(home)
        val panel = dialog.requireView().findViewById<ViewGroup>(R.id.dialogView)
        assertLaidOut(panel)
        fun texts(view: View): List<TextView> = (view as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> texts(it.getChildAt(i)) } } ?: listOfNotNull(view as? TextView)
        assertTrue("the panel says nothing", texts(panel).any { it.isShown && it.height > 0 && it.text.isNotBlank() })
    }

    /** A guest's profile shows the "Secure your progress" banner, and a touch on it opens the log-in dialog. */
    @Test
    fun aGuestsProfileShowsTheSecureYourProgressBannerWhoseTouchOpensTheLogInDialog() {
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
        val home = AppLaunch.start()
        val prompt = AppLaunch.opened<LoginDialogFragment>(home)  // the sign-in prompt a guest's play tab shows first
        close(prompt, R.id.closeBtn)
        home.findViewById<View>(R.id.avatarLayout).performClick()
        val banner = visit<ProfileFragment>(home, R.id.right_panel).requireView().findViewById<View>(R.id.right_panel).parent as View
        AppLaunch.touch(scrolledTo(banner))  // scrolled up into the window
        AppLaunch.opened<LoginDialogFragment>(home)
    }

    /**
     * A new user's way to the log-in screen (a guest's first monster, then profile, settings, log in): it shows one
     * Facebook button, and a touch on it logs a new player in through Facebook's stand-in.
     */
    @Test
    fun theLogInScreenShowsOneFacebookButtonWhoseTouchLogsANewPlayerIn() {
        val home = AppLaunch.start()
        AppLaunch.shown<OnboardingFragment>(home).vb.skipBtn.performClick()
        AppLaunch.shown<AuthFragment>(home).vb.actionButton.performClick()  // play as a guest
        repeat(3) { AppLaunch.shown<OnboardingMonsterFragment>(home).vb.actionButton.performClick() }  // welcome, evolve, NFT
        val dialog = AppLaunch.opened<LoginDialogFragment>(home)  // the guest's: log in later
        close(dialog, R.id.closeBtn)
        home.findViewById<View>(R.id.avatarLayout).performClick()
        visit<ProfileFragment>(home, R.id.settingsBtn).requireView().findViewById<View>(R.id.settingsBtn).performClick()
        AppLaunch.rows(visit<SettingsFragment>(home, R.id.fourth_column).requireView().findViewById(R.id.recycler_view))
            .firstNotNullOf { it.findViewById<View>(R.id.loginBtn) }.performClick()
        val login = AppLaunch.shown<LoginFragment>(home)
        val users = get<UserRepository>(UserRepository::class.java)
        val guest = users.getUserOrEmpty().id
        assertEquals("Facebook buttons", 1, assertLaidOut(home.window.decorView).count { "Facebook" in it })
        AppLaunch.touch(login.vb.mTitle)  // the terms sheet: privacy policy and terms, each shown with height
        val terms = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.listViewCastDest)
        assertEquals(2, (0 until terms.childCount).count { terms.getChildAt(it).run { isShown && height > 0 } })
        AppLaunch.touch(terms.getChildAt(1)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))  // a list row's click is posted with a delay
        assertEquals(AppConfig.termsUrl(), shadowOf(home).nextStartedActivity.dataString)
        AppLaunch.touch(login.requireView().findViewById(R.id.connectFbBtn))
        // Facebook's log-in activity answers with the granted token.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "facebook-new"))
        AppLaunch.waitFor { AppLaunch.destination(home) in setOf(R.id.homeFragment, R.id.onboardingMonsterFragment) }
        assertTrue(users.isLoggedIn() && users.getUserOrEmpty().id != guest)
        assertEquals("facebook-new", server.me(home).facebookId)
    }

    /** A monster fed into its next stage opens the evolution screen, whose Continue shows once it evolves and closes it. */
    @Test
    fun theEvolutionScreensContinueShowsOnceTheMonsterEvolvesAndItsTouchClosesTheScreen() {
        val (home, beasts) = beastsTab("evo-keeper") { it.findViewById<View>(R.id.foodContainer) != null }
        val monster = server.server.state.monsters.single { it.userId == server.me(home).id && it.active }
        for (fed in 1..GameState.FEEDINGS) {
            beasts.requireView().findViewById<View>(R.id.foodContainer).performClick()
            AppLaunch.waitFor { monster.feedings == fed }
        }
        AppLaunch.waitFor(step = Duration.ofMillis(200)) { AppLaunch.destination(home) == R.id.monsterEvolutionFragment }
        val evolution = AppLaunch.shown<MonsterEvolutionFragment>(home).vb
        assertTrue("Continue shown before the monster evolves", !evolution.closeBtn.isShown)
        AppLaunch.touch(scrolledTo(evolution.evolveButton))
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { evolution.closeBtn.isShown && evolution.closeBtn.hasOnClickListeners() }
        scrolledTo(evolution.closeBtn)  // the screen's Evolve stays, in the window or out of it as the layout scrolls
        assertTrue("Continue" in assertLaidOut(home.window.decorView, tapsOnly = true))
        AppLaunch.touch(evolution.closeBtn)
        AppLaunch.waitFor { AppLaunch.destination(home) == R.id.homeFragment }
    }

    /**
     * The wallet's info button opens the pay wallet's info, which shows only its close icon and "How to get tokens";
     * a touch on the latter opens the GMEE balance sheet, which shows none of the info's controls, and closes.
     */
    @Test
    fun theWalletsInfoAndTheGmeeBalanceSheetShowOnlyTheirOwnControls() {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle("player-one") }
        val home = AppLaunch.start()
        home.findViewById<View>(R.id.avatarLayout).performClick()
        visit<ProfileFragment>(home, R.id.block1).requireView().findViewById<View>(R.id.block1).performClick()  // the wallet
        AppLaunch.touch(visit<WalletFragment>(home, R.id.infoBtn).requireView().findViewById(R.id.infoBtn))  // the pay wallet's
        val info = AppLaunch.opened<app.dialog.TokensInfoDialog>(home)
        assertEquals("the sheet's buttons", emptyList<String>(), assertLaidOut(info.requireView()))
        AppLaunch.touch(info.requireView().findViewById(R.id.howToGetTokensBtn))
        val sheet = AppLaunch.opened<app.ui.dialog.TokensInfoDialog>(home)
        assertTrue("the info's controls", "How to get tokens" !in AppLaunch.viewTree(sheet.requireView()))
        AppLaunch.touch(sheet.requireView().findViewById(R.id.closeBtn))
        AppLaunch.waitFor { !sheet.isAdded }
    }

    /** [player], signed in, opens the Beasts tab from the start and waits till its view is [ready]. */
    private fun beastsTab(player: String, ready: (View) -> Boolean): Pair<MainActivityTabBar, MonsterHomeFragment> {
        runBlocking { get<UserRepository>(UserRepository::class.java).loginWithGoogle(player) }
        val home = AppLaunch.start()
        home.findViewById<View>(R.id.wallet).performClick()  // the Beasts tab
        fun beasts() = AppLaunch.fragments(home.supportFragmentManager).filterIsInstance<MonsterHomeFragment>().firstOrNull()
        AppLaunch.waitFor { beasts()?.view?.let(ready) == true }
        return home to beasts()!!
    }

    /** Taps [dialog]'s button [button] and waits for the dialog to go. */
    private fun close(dialog: Fragment, button: Int) {
        dialog.requireView().findViewById<View>(button).performClick()
        AppLaunch.waitFor(step = Duration.ofMillis(100)) { !dialog.isAdded }
    }

    private fun at(view: View) = IntArray(2).also(view::getLocationInWindow)

    /** [view], its scrolling parents scrolled till it stands whole in the window, as a finger scrolls to it. */
    private fun scrolledTo(view: View) = view.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }

    /** Waits for the screen [T] to show the view [ready] (its list loaded), checks the window, and returns the screen. */
    private inline fun <reified T : Fragment> visit(activity: MainActivityTabBar, ready: Int = View.NO_ID): T {
        AppLaunch.waitFor { AppLaunch.screen(activity).let { it is T && it.view != null && (ready == View.NO_ID || it.requireView().findViewById<View>(ready) != null) } }
        val words = assertLaidOut(activity.window.decorView)
        assertTrue("no button", words.isNotEmpty())
        assertEquals("buttons that share a word", words.distinct(), words)
        return AppLaunch.screen(activity) as T
    }

    /** Returns the words of the buttons it found; with [tapsOnly], checks only that each shown tap has area and shows something. */
    private fun assertLaidOut(root: View, tapsOnly: Boolean = false): List<String> {
        val shown = mutableListOf<Pair<View, Rect>>()
        val buttons = mutableListOf<View>()
        val arealess = mutableListOf<String>()
        val blank = mutableListOf<String>()
        fun collect(view: View) {
            val rect = Rect()
            if (!view.isShown) return
            if (view.hasOnClickListeners() && (view.width == 0 || view.height == 0)) arealess += AppLaunch.name(view)
            if (view.hasOnClickListeners() && !draws(view)) blank += AppLaunch.name(view)
            if (view.getGlobalVisibleRect(rect)) {
                if ((view is TextView && view.text.isNotEmpty()) || view.hasOnClickListeners()) shown += view to rect
                if (view is Button || view is ButtonView) buttons += view
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        assertTrue("nothing shown", shown.isNotEmpty())
        val overlaps = shown.flatMapIndexed { i, (a, ra) ->
            shown.drop(i + 1).filter { (b, rb) -> !AppLaunch.within(a, b) && !AppLaunch.within(b, a) && Rect.intersects(ra, rb) }
                .map { (b, rb) -> "${AppLaunch.name(a)} $ra / ${AppLaunch.name(b)} $rb" }
        }
        // A ButtonView's word is its text or its price.
        val words = buttons.map {
            if (it is ButtonView) listOf(R.id.text, R.id.currencyText).map { id -> it.findViewById<TextView>(id) }
                .filter { t -> t.isShown }.joinToString("") { t -> t.text }
            else (it as Button).text.toString()
        }
        assertEquals("shown, take a tap, no area", emptyList<String>(), arealess)
        assertEquals("shown, take a tap, draw nothing", emptyList<String>(), blank)
        if (tapsOnly) return words
        assertEquals(emptyList<String>(), overlaps)
        assertEquals(emptyList<String>(), buttons.filterIndexed { i, _ -> words[i].isBlank() }.map(AppLaunch::name))
        return words
    }

    /** Whether [view] shows a word, a picture or a background, in it or in a shown child. */
    private fun draws(view: View): Boolean = view.isShown && (view.background != null ||
        (view is TextView && view.text.isNotEmpty()) || (view is ImageView && view.drawable != null) ||
        (view is ViewGroup && (0 until view.childCount).any { draws(view.getChildAt(it)) }))

}
