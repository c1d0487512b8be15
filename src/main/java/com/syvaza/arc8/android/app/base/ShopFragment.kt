/*
 * Routes shop interactions such as item taps, buy confirmations and premium pass claims to a
 * dialog, a billing purchase or a view-model load, then presents what comes back.
 * onPurchaseRequested and onBuy record the chosen item, and onPurchaseRequested also records its
 * screen position. onItemsUpdated later reads these to log the click, set refresh flags and choose
 * how to show the granted tokens. Nearly every path casts the host activity to MainActivityTabBar
 * and uses bvm, so the fragment must live in that activity and bvm must be assigned first. Items
 * priced in internal currency pass through checkAffordable, which blocks them and offers a top-up
 * when assets fall short.
 */
package com.syvaza.arc8.android.app.base

import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.currency.Token.TokenType
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.dialog.AutoDismissDialog
import app.dialog.BoxPurchaseDialog
import app.dialog.CoinsDialog
import app.dialog.GemsDialog
import app.dialog.GemsDialog.ActionCallback
import app.dialog.PremiumPassDialog
import app.dialog.SeasonEndDialogFragment
import app.dialog.ShopItemDialog
import app.dialog.ShopItemDialogFragment
import app.dialog.SimpleInfoDialog
import app.image.AdHandler.AdCallback
import app.image.AdHandler.AdEvent
import app.image.AppPrefs
import app.image.RemoteConfigHelper
import app.nav.util.navigateSafely
import app.navigation.AppNavDirections
import app.navigation.HomeTabFragment
import app.shop.ShopItem
import app.shop.ShopItem.ItemKind
import app.shop.view.ItemInShopViewType
import app.viewmodel.ShopViewModel

open class ShopFragment<VB : ViewDataBinding> : BaseDataBindingFragment<VB>(),
    ItemInShopViewType.ShopItemCallback,
    ShopItemDialogFragment.OnBuyListener,
    PremiumPassDialog.PremiumPassCallback {

    /**
     * Last requested or bought item, read later by onItemsUpdated and onScrollToTop.
     */
    private var selectedItem: ShopItem? = null
    /**
     * Screen position of the tap, forwarded to showCustomReward; null when the request comes from
     * onBuyPremium.
     */
    private var selectedPosition: IntArray? = null

    /**
     * Every callback dereferences this lateinit, so a subclass must assign it before the shop UI
     * can call back.
     */
    lateinit var bvm: ShopViewModel

    /**
     * Hands the item's purchase to the activity's billingController together with bvm; purchase
     * must be non-null or the !! throws.
     */
    private fun purchaseItem(item: ShopItem) {
        (activity as MainActivityTabBar).billingController.purchase(item.purchase!!, bvm)
    }

    private fun showItemDialog(item: ShopItem) {
        // Boxes get their dialog without an affordability check; other kinds continue only when
        // checkAffordable passes.
        if (item.kind == ItemKind.BOXES) {
            (activity as MainActivityTabBar).showDialog(BoxPurchaseDialog.create(item, this))
        } else if (checkAffordable(item)) {
            // The premium pass skips the confirm dialog and goes to onBuy, which checks
            // affordability a second time.
            if (item.kind == ItemKind.PREMIUM_PASS) {
                onBuy(item)
            } else {
                (activity as MainActivityTabBar).showDialog(
                    ShopItemDialogFragment.create(item, this)
                )
            }
        }
    }

    override fun onClaimRequested() {
        // Both a selected item and a season are needed; otherwise the claim is dropped silently.
        if (bvm.selectedItem == null || bvm.season == null) return
        (activity as MainActivityTabBar).showDialog(
            PremiumPassDialog.create(
                bvm.season!!, bvm.selectedItem!!, false, this
            )
        )
    }

    override fun onPurchaseRequested(item: ShopItem, position: IntArray?, place: String) {
        selectedItem = item
        selectedPosition = position

        // Stored before branching so later loads or purchases carry the place the request came
        // from.
        bvm.place = place
        // Branches are tried in order, so an item with both purchase and itemRewardBox set skips
        // direct billing and falls through to showItemDialog.
        if (item.kind == ItemKind.FREEBIE) {
            // The daily freebie may require watching an ad first, depending on remote config
            if (RemoteConfigHelper.getRemoteConfigIntOrDefault("app_daily_freebie_collect_for_ad", 0) ==
                1
            ) {
                (activity as MainActivityTabBar).offerController?.requestAd(
                    AdEvent.shopPlace, AdEvent.viewAction, null, null, object : AdCallback {
                    // The freebie loads only once the ad completes; if offerController is null no
                    // ad is requested and nothing loads.
                    override fun onComplete() {
                        bvm.loadItem(item)
                    }
                }
                )
            } else {
                bvm.loadItem(item)
            }
        } else if (item.kind == ItemKind.EGG && !item.availableToBuy) {
            (activity as MainActivityTabBar).showDialog(
                SeasonEndDialogFragment.create()
            )
        } else if (item.purchase != null && item.itemRewardBox == null) {
            purchaseItem(item)
        } else {
            showItemDialog(item)
        }
    }

    override fun onItemsUpdated(items: ArrayList<*>?) {
        // With no selected item the click is logged as not a promo card with id 0.
        bvm.logEventProvider.logItemClick(
            bvm.getPlaceName(), selectedItem?.promoCard ?: false, selectedItem?.id ?: 0
        )
        val kind = selectedItem?.kind
        // Eggs, food and boxes flag the inventory for refresh and open the new-monster screen when
        // the view model holds a newMonsterId.
        if (kind == ItemKind.EGG || kind == ItemKind.FOOD || kind == ItemKind.BOXES) {
            bvm.prefsProvider.putBoolean(AppPrefs.keyRefreshInventory, true)
            bvm.newMonsterId?.let {
                findNavController().navigateSafely(AppNavDirections.newMonster(it.toInt())
                )
            }
        }

        // Food and boxes also flag the play screen; these pref writes happen even when activity is
        // null below.
        if (kind == ItemKind.FOOD || kind == ItemKind.BOXES) {
            bvm.prefsProvider.putBoolean(AppPrefs.keyRefreshPlay, true)
        }

        when {
            // The first matching case wins: a premium pass shows the auto-dismiss dialog whatever
            // items holds, and only a non-empty list reaches the reward views.
            activity == null -> return
            kind == ItemKind.PREMIUM_PASS -> {
                (activity as MainActivityTabBar).showDialog(AutoDismissDialog.createInstance())
            }
            !items.isNullOrEmpty() -> {
                // The unchecked cast assumes the list holds VirtualToken entries.
                if (selectedItem?.itemRewardBox != null) {
                    (activity as MainActivityTabBar).claimRewardBoxView.showBox(
                        selectedItem?.itemRewardBox!!, Currency.ofVirtualTokens(items as ArrayList<VirtualToken>), false
                    )
                    // The freebie is marked claimed locally and the loading indicator is cleared.
                    if (selectedItem?.kind == ItemKind.FREEBIE) {
                        bvm.freebie?.claimed = true
                        bvm.loadingLiveData.postValue(false)
                    }
                } else {
                    (activity as MainActivityTabBar).claimRewardBoxView.showCustomReward(
                        Currency.ofVirtualTokens(items as ArrayList<VirtualToken>), selectedPosition
                    )
                }
            }
        }
    }

    override fun onBuy(shopItem: ShopItem) {
        selectedItem = shopItem
        if (checkAffordable(shopItem)) {
            // Items without a billing purchase are granted through the view model, the rest
            // through billing.
            if (shopItem.purchase == null) {
                bvm.loadItem(shopItem)
            } else {
                purchaseItem(shopItem)
            }
        }
    }

    override fun onScrollToTop() {
        // Does nothing until some item has been selected.
        if (activity != null && selectedItem != null) {
            (activity as MainActivityTabBar).showDialog(
                ShopItemDialog.create(selectedItem!!)
            )
        }
    }

    // Returns false and offers a top-up dialog when the user lacks the tokens for the item
    fun checkAffordable(item: ShopItem): Boolean {
        // With assets still null the item counts as affordable and true is returned.
        val assets = (activity as MainActivityTabBar).assetsLiveData.value
        if (assets != null && item.isInternal && item.internalPrice != null && !item.internalPrice!!.haveEnough(
                assets!!
            )
        ) {
            // For example, a gem-priced internal item the user cannot cover shows GemsDialog with
            // their gem count, whose action scrolls home to the gems tab, and then false is
            // returned.
            if (item.internalPrice!!.tokenType === TokenType.GEM) {
                (activity as MainActivityTabBar).showDialog(
                    GemsDialog.create(
                        assets.gems.tokenInt, true,
                        object : ActionCallback {
                            override fun onAction() {
                                (activity as MainActivityTabBar).scrollHomeTo(HomeTabFragment.getGemsTabIndex())
                            }
                        }
                    )
                )
            }
            if (item.internalPrice!!.tokenType === TokenType.COIN) {
                (activity as MainActivityTabBar).showDialog(
                    CoinsDialog.create(assets.coins.tokenInt)
                )
            }
            // A price in any other token type shows no dialog but still blocks the purchase.
            return false
        }
        return true
    }

    override fun onDismissed() {
        (activity as MainActivityTabBar).showDialog(
            SimpleInfoDialog.create()
        )
    }

    /**
     * Re-enters the normal request path with the view model's selected item, no screen position
     * and the promo-card place; a null selectedItem throws.
     */
    override fun onBuyPremium() {
        onPurchaseRequested(
            bvm.selectedItem!!, null, VerifyPurchaseRequest.PLACE_SHOP_PROMO_CARD
        )
    }

    override fun layoutId(): Int {
        TODO("Not yet implemented")
    }
}
