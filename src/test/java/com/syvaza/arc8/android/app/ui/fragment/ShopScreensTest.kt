package com.syvaza.arc8.android.app.ui.fragment

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import app.dialog.LoginDialogFragment
import app.dialog.PremiumPassDialog
import app.dialog.ShopItemDialogFragment
import app.dialog.VoucherRewardDialog
import app.navigation.HomeTabFragment
import app.repository.UserRepository
import app.repository.WalletRepository
import app.shop.ShopItem
import app.shop.view.ItemInShopViewType
import app.ui.dialog.ClaimVoucherDialog
import app.ui.dialog.PromoCodeDialog
import app.viewmodel.ShopViewModel
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.syvaza.arc8.android.app.AppLaunch
import com.syvaza.arc8.android.app.AppLaunch.waitFor
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ServerRule
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TotalRewardView
import com.syvaza.stub.server.GameState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop tab and the voucher sheet, in the started app (MainActivityTabBar) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    @get:Rule val serverRule = ServerRule()
    private val server get() = serverRule.server
    private lateinit var activity: MainActivityTabBar

    @Before
    fun setUp() {
        // A signed-in player: the app starts on the home screen.
        runBlocking { get<UserRepository>(UserRepository::class.java).registerAnonymousUser() }
        activity = AppLaunch.start()
    }

    @After
    fun tearDown() {
        PlayStoreStandIn.products.clear()
        PlayStoreStandIn.purchases.clear()
    }

    private fun balances() =
        HashMap(me().balances)

    @Test
    fun aPaidShopItemThatEndsUnpaidGrantsNothing() {
        // The Play Store sells the stand-in shop's external item; no purchase of it is set.
        PlayStoreStandIn.products["gems_100"] = ProductDetails("""{"productId":"gems_100","type":"inapp",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"$0.99","priceAmountMicros":990000,"priceCurrencyCode":"USD"}}""")
        val before = balances()
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = 0
        val shop = find<HomeTabFragment>(activity.supportFragmentManager)!!
        shop.setMenuVisibility(true)
        waitFor { shop.bvm.shopItems.any { it.purchase != null } }
        val paid = shop.bvm.shopItems.first { it.purchase != null }
        assertEquals("gems_100", paid.googleProductId)
        shop.onPurchaseRequested(paid, null, "shop")
        // The stand-in's purchase flow answers on the main thread, with no purchase.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(), PlayStoreStandIn.purchases)
        // Nothing reached verification, and the user's assets at the server are as they were.
        assertEquals("", (shop.bvm as ShopViewModel).purchaseToken)
        assertEquals(before, balances())
    }

    @Test
    fun aValidVoucherGrantsItsRewardAndAnUnknownOneShowsTheError() {
        val before = balances()
        val sheet = PromoCodeDialog.newInstance("NOPE12", get(UserRepository::class.java), get(WalletRepository::class.java))
        activity.showSheet(sheet)
        waitFor { sheet.view != null }
        val input = sheet.requireView().findViewById<EditTextView>(R.id.promoCode)
        sheet.requireView().findViewById<ButtonView>(R.id.useVoucherCode).performClick()
        val field = input.textField
        waitFor { field.error != null }
        assertEquals(activity.getString(2132018279), field.error.toString())
        assertEquals(before, balances())

        input.text = GameState.WELCOME_VOUCHER
        sheet.requireView().findViewById<ButtonView>(R.id.useVoucherCode).performClick()
        // The stand-in credits the voucher's 10 coins and the sheet closes on the claimed reward.
        waitFor { balances()["COIN"] != before["COIN"] }
        assertEquals((before["COIN"] ?: 0L) + 10_000_000L, balances()["COIN"])
        waitFor { !sheet.isAdded }
        // The reward dialog waits in the activity's dialog queue behind the sign-in prompt that the
        // anonymous player's play tab shows (once, at level 0); it shows when that prompt closes.
        val prompt = find<LoginDialogFragment>(activity.supportFragmentManager)!!
        prompt.requireView().findViewById<View>(R.id.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reward = find<VoucherRewardDialog>(activity.supportFragmentManager)!!
        assertTrue(reward.requireView().findViewById<TextView>(R.id.title).text.startsWith("10"))
    }

    /** Enters the GMEE voucher: GMEE tokens go to a wallet, so the voucher sheet hands over to the claim sheet. */
    private fun openClaimSheet(): View {
        val sheet = PromoCodeDialog.newInstance(GameState.GMEE_VOUCHER, get(UserRepository::class.java), get(WalletRepository::class.java))
        activity.showSheet(sheet)
        waitFor { sheet.view != null }
        sheet.requireView().findViewById<ButtonView>(R.id.useVoucherCode).performClick()
        waitFor { find<ClaimVoucherDialog>(activity.supportFragmentManager)?.view != null }
        return find<ClaimVoucherDialog>(activity.supportFragmentManager)!!.requireView()
    }

    @Test
    fun aGmeeTokenVoucherOpensTheClaimToAWallet() {
        // The claim sheet names the amount.
        assertTrue(openClaimSheet().findViewById<TextView>(R.id.subtitle).text.startsWith("5"))
    }

    @Test
    fun aClaimSheetOpenWhenTheActivityIsMadeAnewClosesInsteadOfCrashing() {
        openClaimSheet()
        // The screen turns: the new activity restores the claim sheet without the voucher it was made with.
        activity = AppLaunch.recreate(activity)
        waitFor { find<ClaimVoucherDialog>(activity.supportFragmentManager) == null }
    }

    @Test
    fun aVoucherRewardsCoinsGiveTheCreditPosition() {
        val rewards = TotalRewardView(activity, null)
        rewards.bindRewards(Currency(arrayListOf(VirtualToken.createWithTicker(10_000_000L, "COIN")), null), TotalRewardView.RewardType.LOSS, false, false)
        // The coins (the credits) are the one token: the credit position is the token's, not (0, 0).
        assertEquals(rewards.getTokenPosition().toList(), rewards.getCreditPosition().toList())
    }

    /** The sign-in prompt that an anonymous player's play tab shows first (other dialogs wait behind it). */
    private fun closeSignInPrompt() {
        waitFor { find<LoginDialogFragment>(activity.supportFragmentManager)?.view != null }
        find<LoginDialogFragment>(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.closeBtn).performClick()
        waitFor { find<LoginDialogFragment>(activity.supportFragmentManager) == null }
    }

    @Test
    fun anEggFromTheShopOpensTheNewMonster() {
        closeSignInPrompt()
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = 0
        val shop = find<HomeTabFragment>(activity.supportFragmentManager)!!
        shop.setMenuVisibility(true)
        waitFor { shop.bvm.shopItems.any { it.kind == ShopItem.ItemKind.EGG } }
        shop.onPurchaseRequested(shop.bvm.shopItems.first { it.kind == ShopItem.ItemKind.EGG }, null, "shop")
        shadowOf(Looper.getMainLooper()).idle()
        find<ShopItemDialogFragment>(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.buyBtn).performClick()
        // The purchase answers the new monster's id; the app opens it, named as the server named it.
        waitFor { AppLaunch.destination(activity) == R.id.newMonsterFragment }
        val me = me()
        val egg = server.state.monsters.last { it.userId == me.id }
        assertEquals("shop", egg.acquiredFrom)
        val screen = AppLaunch.screen(activity) as NewMonsterFragment
        waitFor { screen.vb.loadingScreen.visibility == View.GONE }
        assertEquals(egg.name, screen.vb.editText.text.toString())
    }

    /** The season screen, with its pass dialog opened from the banner: the dialog's buy button. */
    private fun openPassDialog(): Pair<SeasonProgressFragment, ButtonView> {
        PlayStoreStandIn.products["season_pass"] = ProductDetails("""{"productId":"season_pass","type":"inapp",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"$4.99","priceAmountMicros":4990000,"priceCurrencyCode":"USD"}}""")
        closeSignInPrompt()
        activity.navController.navigate(R.id.seasonFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val season = AppLaunch.screen(activity) as SeasonProgressFragment
        waitFor { season.vb.contentView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, season.vb.passBanner.visibility)
        // The pass opens once both the server's pass item and Play's product details are in (they load apart): tap until then.
        var waited = 0
        waitFor {
            if (waited++ % 25 == 0 && find<PremiumPassDialog>(activity.supportFragmentManager) == null) season.vb.passButton.performClick()
            find<PremiumPassDialog>(activity.supportFragmentManager)?.view != null
        }
        return season to find<PremiumPassDialog>(activity.supportFragmentManager)!!.requireView().findViewById(R.id.buyPremiumPassBtn)
    }

    private fun me() = serverRule.me(activity)

    @Test
    fun theSeasonPassShowsAndItsPurchaseEndsUnpaid() {
        val (season, pass) = openPassDialog()
        assertEquals("$4.99", pass.findViewById<TextView>(R.id.text).text.toString())
        pass.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Play answers unpaid: nothing is bought, the server's pass stays unpurchased and the banner stays.
        assertEquals(listOf<Any>(), PlayStoreStandIn.purchases)
        assertEquals(false, me().seasonPassPurchased)
        assertEquals(View.VISIBLE, season.vb.passBanner.visibility)
    }

    @Test
    fun aSeasonPassThePlayStoreHoldsIsGrantedOnce() {
        PlayStoreStandIn.purchases.add(Purchase("""{"productId":"season_pass","purchaseToken":"pass-1"}""", ""))
        val (season, pass) = openPassDialog()
        pass.performClick()
        // The server finds the token at the Play Store and grants the pass: the season screen drops its banner.
        waitFor { season.vb.passBanner.visibility == View.GONE }
        assertTrue(me().seasonPassPurchased)
        // The server acknowledged it with the store, so the app does not send it again.
        assertTrue(PlayStoreStandIn.purchases.single().isAcknowledged)
    }

    @Test
    fun aShopRowOpensItsItemDialog() {
        // The shop tab, as the player opens it.
        activity.findViewById<ViewPager2>(R.id.homePager).currentItem = 0
        val shop = find<HomeTabFragment>(activity.supportFragmentManager)!!
        shop.setMenuVisibility(true)
        // The stand-in's gem pack (20 coins; the player has 100) in the shop's rows, below the spotlight egg: scrolled to.
        var gems: View? = null
        waitFor {
            gems = rows(shop.vb.recyclerView)
                .firstOrNull { (it.first.data() as? ShopItem)?.name == "Gem pack" }?.second
            if (gems == null) shop.vb.recyclerView.scrollBy(0, shop.vb.recyclerView.height / 2)
            gems != null
        }
        gems!!.findViewById<View>(R.id.rootLayout).performClick()
        // The item dialog waits in the activity's dialog queue behind the anonymous player's sign-in prompt.
        find<LoginDialogFragment>(activity.supportFragmentManager)?.requireView()?.findViewById<View>(R.id.closeBtn)?.performClick()
        waitFor { find<ShopItemDialogFragment>(activity.supportFragmentManager)?.view != null }
    }

    @Test
    fun aSmallShopRowLeavesAnEggOnSale() {
        val egg = ShopItem(7, "Egg", "", "egg", null, null, null, "shop", null, null, "", null, false, false, 0, null, 1, true, null)
        val row = ItemInShopViewType(egg, null)
        row.bind(LayoutInflater.from(activity).inflate(row.getLayoutId(), null))
        // Still on sale: a tap on it opens its purchase, not the season's end.
        assertTrue(egg.availableToBuy)
    }

    /** Every row the list shows, with nested lists' rows: its view type and its view. */
    private fun rows(list: RecyclerView): List<Pair<ViewType, View>> {
        val items = (list.adapter as? BindingListAdapter)?.items ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) >= 0 }
            .flatMap { listOf(items[list.getChildAdapterPosition(it)] to it) + ((it as? ViewGroup)?.let { g -> nested(g) } ?: emptyList()) }
    }

    private fun nested(group: ViewGroup): List<Pair<ViewType, View>> = (0 until group.childCount).flatMap { i ->
        when (val child = group.getChildAt(i)) {
            is RecyclerView -> rows(child)
            is ViewGroup -> nested(child)
            else -> emptyList()
        }
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = AppLaunch.fragments(fm).filterIsInstance<T>().firstOrNull()

}
