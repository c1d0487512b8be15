/*
 * Binds a ShopItem as a promotional offer card with a background image, buy button, optional
 * discount badge and countdown, and a reward box. Tapping the button sends a purchase request
 * through the shared ShopItemCallback. bind first hides every discount-related view, shows them
 * only when a discount applies, and finally sets the bottom padding from the constructor flag. At
 * tap time, the rootLocation getter reads the stored root view. Equality and hashing include the
 * padding flag along with the item and callback.
 */
package app.shop.view

import android.text.TextUtils
import android.view.View
import app.image.AvatarUtils
import app.image.DateUtils
import app.shop.ShopItem
import adapter.ViewType
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.android.synthetic.main.view_special_offer.view.*

class PromoViewType(
    private val shopItem: ShopItem,
    private var callback: ItemInShopViewType.ShopItemCallback?,
    private var showBottomPadding: Boolean
) : ViewType {
    private var rootView: View? = null

    override fun getLayoutId(): Int = 2131558744

    override fun bind(root: View) {
        rootView = root

        root.buyBtn.applyState(ButtonView.STATE_NORMAL)

        root.rootLayout.setOnClickListener { onRootClick(it) }

        AvatarUtils.helper.loadAnyImage(root.context, root.fullBackgroundImage, shopItem.backgroundImage)

        // Hidden first so that only the discount block below can reveal them; items without a
        // discount keep them hidden.
        root.fullPriceLayout.visibility = View.GONE
        root.fullPriceCurrencyIcon.visibility = View.GONE
        root.discountEnded.visibility = View.GONE
        root.discountLayout.visibility = View.GONE

        root.title.text = shopItem.name
        root.description.text = shopItem.description

        // A store purchase puts its formatted price, or an empty string, on the button and sets
        // Currency.empty() as the button's currency.
        shopItem.purchase?.let {
            root.buyBtn.setText(shopItem.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
            root.buyBtn.setCurrency(Currency.empty())
        }
        if (shopItem.discount > 0) {
            root.discountLayout.visibility = View.VISIBLE
            root.discountText.text = "-${shopItem.discount}%"
            // TextUtils.isEmpty is also true for null, so the assertion inside this branch only
            // sees a non-empty timestamp.
            if (!TextUtils.isEmpty(shopItem.discountUntilTimestamp)) {
                root.discountEnded.visibility = View.VISIBLE
                root.discountEnded.text =
                    root.context.getString(
                        2132018030,
                        DateUtils.formatTimeLeft(shopItem.discountUntilTimestamp!!)
                    )
            } else {
                root.discountEnded.visibility = View.GONE
            }

            root.fullPriceLayout.visibility = View.VISIBLE
            val purchase = shopItem.purchase
            val internalCurrency = shopItem.internalPrice
            if (purchase != null) {
                val amountMicros = shopItem.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                // The discount is inverted as in the shop tile: price × 100 / (100 − discount),
                // shown in whole units by dividing the micros by one million. For example,
                // 4,000,000 micros at 20% off gives 5,000,000, shown as 5.
                val priceWithoutDiscount = (100f / (100f - shopItem.discount) * amountMicros).toLong()
                root.fullPriceText.text = "${shopItem.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""} ${priceWithoutDiscount / 1000_000}"
            } else if (internalCurrency != null) {
                root.fullPriceCurrencyIcon.visibility = View.VISIBLE
                root.fullPriceCurrencyIcon.setCurrency(internalCurrency)
                // An empty or missing token list gives 0; otherwise only the first token's micro
                // amount is used.
                val price = if (internalCurrency.virtualTokens?.size ?: 0 > 0) {
                    val amountMicroTokens = internalCurrency.virtualTokens?.firstOrNull()?.amountMicroTokens ?: 0L
                    (100f / (100f - shopItem.discount) * amountMicroTokens.toFloat()).toLong()
                } else {
                    0L
                }
                root.fullPriceText.text = "${price / 1000_000}"
            }
        }

        // Runs after the purchase block, so for an internal item with an internal price, the
        // button takes that currency instead of the empty one.
        if (shopItem.isInternal && shopItem.internalPrice != null) {
            root.buyBtn.setCurrency(shopItem.internalPrice!!)
            root.buyBtn.setButtonText(0)
        }

        // Only the buy button requests a purchase, passing the whole card's window location and
        // the promo-section place tag.
        root.buyBtn.setOnClickListener { onPromoClick(this, it) }

        shopItem.itemRewardBox?.let { reward ->
            root.boxFoodView.setData(reward)
        }

        root.bottomPadding.visibility = if (showBottomPadding) View.VISIBLE else View.GONE
    }

    override fun data(): ShopItem {
        return shopItem
    }

    // Read at tap time; it stays [0, 0] if bind has not stored a root view.
    private val rootLocation: IntArray
        get() {
            val rootLocation = IntArray(2)
            if (rootView?.rootLayout != null) {
                rootView!!.rootLayout.getLocationInWindow(rootLocation)
            }
            return rootLocation
        }

    companion object {
        private fun onPromoClick(self: PromoViewType, it: View) {
            self.callback?.onPurchaseRequested(self.shopItem, self.rootLocation, VerifyPurchaseRequest.PLACE_SHOP_PROMO_SECTION)
        }

        private fun onRootClick(it: View) {

        }
    }

    // The padding flag takes part in equality and hashing, so the same item with a different flag
    // counts as a different instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoViewType) return false

        if (shopItem != other.shopItem) return false
        if (callback != other.callback) return false
        if (showBottomPadding != other.showBottomPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shopItem.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + (if (showBottomPadding) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PromoViewType(shopItem=$shopItem, callback=$callback, showBottomPadding=$showBottomPadding)"
    }


}
