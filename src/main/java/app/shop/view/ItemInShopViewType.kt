/*
 * Binds one ShopItem into a shop tile and turns taps into purchase requests on a ShopItemCallback.
 * bind stores the root view, then runs a fixed sequence of blocks keyed on the item's kind,
 * currency, store purchase, internal price, egg season, discount and popularity. Later blocks
 * overwrite visibility, text and click listeners set by earlier ones, so their order decides what
 * finally shows. At tap time, the currencyLocation getter reads the stored root view to pass the
 * currency view's window position along with the item. Equality and hashing cover only the item
 * and the callback.
 */
package app.shop.view

import android.view.View
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import app.shop.ShopItem
import adapter.ViewType
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.view_shop_item.view.*

class ItemInShopViewType(
    private val shopItem: ShopItem,
    private var callback: ShopItemCallback?
) : ViewType {
    // Set by bind and read by currencyLocation; while it is null the reported location stays at
    // zeros.
    private var rootView: View? = null

    override fun getLayoutId(): Int = 2131558708

    override fun bind(root: View) {
        rootView = root
        // Hidden up front because only the claimed-freebie branch below turns it on, so each bind
        // starts from hidden.
        root.claimedFreebie.visibility = View.GONE
        root.rootLayout.addPressScaleEffect()
        // Default tap handler; the claimed-freebie and unavailable egg-season branches below
        // replace it, since a view keeps only its last click listener.
        root.rootLayout.setOnClickListener { onShopItemClick(this, it) }

        if (shopItem.kind == ShopItem.ItemKind.FOOD) {
            root.title.visibility = View.VISIBLE
            root.title.text = shopItem.name
        }

        // Any item with a currency shows the currency view and hides the title, overriding the
        // FOOD title set just above.
        shopItem.itemCurrency?.let { currency ->
            root.currencyView.visibility = View.VISIBLE
            root.title.visibility = View.GONE
            root.currencyView.bindCurrency(currency, false, false)
            root.currencyView.setAmountShadow(true)
        }

        // Runs after the currency block, so boxes and eggs show their name and hide the currency
        // view even when they carry a currency.
        if (shopItem.kind == ShopItem.ItemKind.BOXES || shopItem.kind == ShopItem.ItemKind.EGG) {
            root.currencyView.visibility = View.GONE
            root.title.visibility = View.VISIBLE
            root.title.text = shopItem.name
        }

        if (shopItem.kind == ShopItem.ItemKind.FREEBIE) {
            root.title.visibility = View.VISIBLE
            root.title.text = shopItem.name
            // A FREEBIE item must carry freebie data; otherwise this assertion throws and bind
            // fails.
            val freebie = shopItem.freebie!!
            if (freebie.claimed) {
                root.priceLayount.visibility = View.GONE
                root.claimedFreebie.visibility = View.VISIBLE
                root.redBadge.visibility = View.GONE
                root.timeToRefresh.text = DateUtils.formatTimeLeft(freebie.nextClaimTimestamp)

                root.rootLayout.setOnClickListener { onFreebieClick(it) }
            } else {
                root.redBadge.visibility = View.VISIBLE
                root.claimedFreebie.visibility = View.GONE
                root.priceLayount.visibility = View.VISIBLE
                root.fullPriceLayout.visibility = View.GONE
                root.priceText.text = root.context.getString(2132017968)
                root.priceCurrencyIcon.visibility = View.VISIBLE
                root.priceCurrencyIcon.setImageResource(2131231753)
            }
        }

        // A store purchase sets the price text to the offer's formatted price, or an empty string
        // when there are no one-time offer details, and hides the currency icon. Because it runs
        // after the freebie block, it wins for an item that has both.
        shopItem.purchase?.let {
            root.priceLayount.visibility = View.VISIBLE
            root.priceText.text = shopItem.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            root.priceCurrencyIcon.visibility = View.GONE
        }

        if (shopItem.isInternal && shopItem.internalPrice != null) {
            val internalCurrency = shopItem.internalPrice!!
            // Only the first virtual token's micro amount counts; a missing list or token gives 0,
            // which leaves the price set by earlier blocks untouched.
            val amountMicroTokens = internalCurrency.virtualTokens?.firstOrNull()?.amountMicroTokens ?: 0L
            if (amountMicroTokens > 0) {
                root.priceCurrencyIcon.visibility = View.VISIBLE
                root.priceCurrencyIcon.setCurrency(internalCurrency)
                root.priceText.text = internalCurrency.getValue()
            }
        }

        if (shopItem.itemEggSeasonId != null) {
            // Egg-season items that are not available to buy get their own tap handler, replacing
            // the default one set at the start.
            if (!shopItem.availableToBuy) {
                root.rootLayout.setOnClickListener { onShopItemTap(this, it) }
            }
        }

        if (shopItem.discount > 0) {
            root.discount.visibility = View.VISIBLE
            root.discount.text = "-${shopItem.discount}%"
            root.fullPriceLayout.visibility = View.VISIBLE
            root.fullPriceCurrencyIcon.visibility = View.GONE

            if (shopItem.purchase != null) {
                val amountMicros = shopItem.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                // Recovers the pre-discount price as price × 100 / (100 − discount). For 1,500,000
                // micros at 25% off, 100/75 × 1,500,000 = 2,000,000, shown as 2 after dividing by
                // one million. The integer division drops fractions, so 2,990,000 micros would
                // show as 2.
                val priceWithoutDiscount = (100f / (100f - shopItem.discount) * amountMicros).toLong()
                root.fullPriceText.text = "${shopItem.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""} ${priceWithoutDiscount / 1000_000}"
            } else {
                val internalCurrency = shopItem.internalPrice
                val amountMicroTokens = internalCurrency?.virtualTokens?.firstOrNull()?.amountMicroTokens ?: 0L
                if (internalCurrency != null && amountMicroTokens > 0) {
                    root.fullPriceCurrencyIcon.visibility = View.VISIBLE
                    root.fullPriceCurrencyIcon.setCurrency(internalCurrency)
                    // Same reconstruction for the internal price, using the first token's micro
                    // amount. No currency code is prefixed, because the icon shown above stands
                    // for the currency.
                    val priceWithoutDiscount = (100f / (100f - shopItem.discount) * amountMicroTokens).toLong()
                    root.fullPriceText.text = "${priceWithoutDiscount / 1000_000}"
                }
            }
        } else {
            root.discount.visibility = View.GONE
            root.fullPriceLayout.visibility = View.GONE
        }

        root.popularBadge.visibility = if (shopItem.popular) View.VISIBLE else View.GONE

        root.currencyView.setColor(R.color.white)

        // The when is an exhaustive expression over ItemKind, so adding a kind to the enum needs a
        // branch here before the code compiles.
        root.fullBackgroundImageDark.setBackgroundResource(
            when (shopItem.kind) {
                ShopItem.ItemKind.ENERGY -> 2131232269
                ShopItem.ItemKind.GEMS -> 2131232270
                ShopItem.ItemKind.LUCK -> 2131232271
                ShopItem.ItemKind.BOXES, ShopItem.ItemKind.FREEBIE -> 2131232268
                ShopItem.ItemKind.PREMIUM_PASS, ShopItem.ItemKind.EGG, ShopItem.ItemKind.FOOD,
                ShopItem.ItemKind.UNSUPPORTED -> 2131100562
            }
        )
    }

    // Computed on each access, so it gives the currency view's position at tap time. It stays [0,
    // 0] if bind has not stored a root view.
    private val currencyLocation: IntArray
        get() {
            val currencyLocation = IntArray(2)
            if (rootView?.currencyView != null) {
                rootView!!.currencyView.getLocationInWindow(currencyLocation)
            }
            return currencyLocation
        }

    override fun data(): ShopItem {
        return shopItem
    }

    // Of these hooks, the view types here call only onPurchaseRequested. onPurchaseFailed and
    // onError have empty default bodies, so implementers need not override them.
    interface ShopItemCallback {
        fun onItemsUpdated(initialItems: ArrayList<*>?)
        fun onClaimRequested()
        fun onScrollToTop()
        fun onDismissed()
        fun onPurchaseRequested(
            item: ShopItem,
            rootLocation: IntArray?,
            place: String
        )
        fun onPurchaseFailed() {}
        fun onError() {}
    }

    companion object {
        /**
         * Sends the item, the currency view's window location and the default shop place tag to
         * the callback. It does nothing when the callback is null.
         */
        private fun onShopItemClick(self: ItemInShopViewType, it: View) {
            self.callback?.onPurchaseRequested(self.shopItem, self.currencyLocation, VerifyPurchaseRequest.PLACE_SHOP_DEFAULT)
        }

        private fun onShopItemTap(self: ItemInShopViewType, it: View) {
            self.callback?.onPurchaseRequested(self.shopItem, self.currencyLocation, VerifyPurchaseRequest.PLACE_SHOP_DEFAULT)
        }

        private fun onFreebieClick(it: View) {
        }
    }

    // Compares the item and the callback by equals; the stored root view plays no part.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemInShopViewType) return false

        if (shopItem != other.shopItem) return false
        if (callback != other.callback) return false

        return true
    }

    // Combines the same two fields as equals using the multiplier 31, and a null callback
    // contributes 0.
    override fun hashCode(): Int {
        var result = shopItem.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemInShopViewType(shopItem=$shopItem, callback=$callback)"
    }
}
