/*
 * Binds a ShopItem into the wide promo card: bind sets the backgrounds, the reward shown, a price
 * from either a store purchase or an internal token price, discount badges with a computed
 * pre-discount price, egg-season locking and the placement of the price. Later blocks in bind
 * overwrite visibility and listeners set by earlier ones, so the order of the blocks decides what
 * the card finally shows. Tapping the card passes the item, the window position of its reward view
 * and a promo-card placement tag to the callback's onPurchaseRequested.
 */
package app.shop.view

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.image.AvatarUtils
import app.image.DateUtils
import app.shop.ShopItem
import adapter.ViewType
import com.syvaza.android.remote.request.shop.VerifyPurchaseRequest
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.ui.view.TokenImageView
import com.syvaza.arc8.android.app.ui.view.box.BoxFoodView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

data class ItemInShopBigViewType(private val shopItem: ShopItem, private var callback: ItemInShopViewType.ShopItemCallback?) :
    ViewType {
    /**
     * Kept from bind so getRewardLocation can measure the reward view at tap time; it is null
     * until bind has run.
     */
    private var rootView: View? = null

    /**
     * Fills [x, y] with the reward view's window coordinates. The array stays {0, 0} if bind has
     * not run or the view is missing.
     */
    private fun getRewardLocation(): IntArray {
        val location = IntArray(2)
        rootView?.findViewById<CurrencyView>(R.id.itemReward)?.run {
            rootView!!.findViewById<CurrencyView>(R.id.itemReward).getLocationInWindow(location)
        }
        return location
    }

    override fun bind(root: View) {
        rootView = root
        // Both badges are reset here, so only the egg-season lock branch below turns them on.
        root.findViewById<TextView>(R.id.moreInNexSeasonBadge).visibility = View.GONE
        root.findViewById<TextView>(R.id.maxBeastsBadge).visibility = View.GONE
        // This listener is replaced by the purchase listener further down, and again by the locked
        // one for unavailable egg items; only the last one set takes effect.
        root.findViewById<CardView>(R.id.rootLayout).setOnClickListener {
            onDefaultClick(
                it
            )
        }

        // The same backgroundImage is loaded into all three background views.
        AvatarUtils.loadAnyImage(
            root.context,
            root.findViewById<ImageView>(R.id.fullBackgroundImageDark),
            shopItem.backgroundImage
        )
        AvatarUtils.loadAnyImage(
            root.context,
            root.findViewById<ImageView>(R.id.fullBackgroundImageLight),
            shopItem.backgroundImage
        )

        AvatarUtils.loadAnyImage(
            root.context,
            root.findViewById<ImageView>(R.id.fullBackgroundImage),
            shopItem.backgroundImage
        )

        if (shopItem.itemCurrency != null) {
            root.findViewById<CurrencyView>(R.id.itemReward).visibility = View.VISIBLE
            root.findViewById<CurrencyView>(R.id.itemReward)
                .bindCurrency(shopItem.itemCurrency!!, false, false)
        }

        // A reward box overrides the currency reward: itemReward is hidden again even if the block
        // above just showed it.
        if (shopItem.itemRewardBox != null) {
            root.findViewById<CurrencyView>(R.id.itemReward).visibility = View.GONE
        }

        // A store purchase shows the one-time offer's formatted price, or a blank text if it is
        // missing, with no token icon.
        if (shopItem.purchase != null) {
            root.findViewById<LinearLayout>(R.id.priceLayout).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.priceText).text = shopItem.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon).visibility = View.GONE
        }

        // An internal price shows the token icon and value. If a purchase is also set, this block
        // runs later and its text wins.
        if (shopItem.isInternal && shopItem.internalPrice != null) {
            root.findViewById<LinearLayout>(R.id.priceLayout).visibility = View.VISIBLE
            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon).visibility = View.VISIBLE
            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon)
                .setCurrency(shopItem.internalPrice!!)
            root.findViewById<TextView>(R.id.priceText).text =
                shopItem.internalPrice?.getValue()
        }
        root.findViewById<CardView>(R.id.rootLayout).setOnClickListener {
            onCardClick(
                this, it
            )
        }


        // Any positive discount shows the percentage in both the layout and the badge, for example
        // "-20%".
        if (shopItem.discount > 0) {
            root.findViewById<LinearLayout>(R.id.discountLayout).visibility =
                View.VISIBLE
            root.findViewById<TextView>(R.id.discountTextBadge).visibility =
                View.VISIBLE
            root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility =
                View.VISIBLE
            root.findViewById<TextView>(R.id.discountText).text =
                "-${shopItem.discount}%"
            root.findViewById<TextView>(R.id.discountTextBadge).text =
                "-${shopItem.discount}%"
            // The countdown appears only when an end timestamp exists; otherwise the ended row
            // shown just above is hidden again.
            if (!shopItem.discountUntilTimestamp.isNullOrEmpty()) {
                root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility =
                    View.VISIBLE
                root.findViewById<TextView>(R.id.discountEnded).text =
                    DateUtils.formatTimeLeft(shopItem.discountUntilTimestamp!!)
            } else {
                root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility =
                    View.GONE
            }
            root.findViewById<RelativeLayout>(R.id.fullPriceLayout).visibility =
                View.VISIBLE
            // The price before the discount, derived from the discounted price in micros
            if (shopItem.purchase != null) {
                // Worked example: a discount of 20 and 7,990,000 micros give 100/80 × 7,990,000 =
                // 9,987,500. Integer division by 1,000,000 then yields 9, shown as the currency
                // code followed by " 9".
                val fullPrice =
                    (100.0f / (100.0f - shopItem.discount) * (shopItem.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros
                        ?: 0L)).toLong()
                root.findViewById<TextView>(R.id.fullPriceText).text =
                    (shopItem.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "") + " " + (fullPrice / 1000000).toString()
            } else {
                // Without a store purchase, the full price comes from the first virtual token
                // amount, also in micros. The full-price text and icon are set only when that
                // amount is positive.
                val isNotEmptyTokens = (shopItem.internalPrice?.virtualTokens != null
                        && shopItem.internalPrice?.virtualTokens?.isNotEmpty() == true)

                val tokenPrice =
                    if (isNotEmptyTokens) shopItem.internalPrice?.virtualTokens?.get(0)?.amountMicroTokens
                        ?: 0L else 0L
                if (shopItem.internalPrice != null && tokenPrice > 0L) {
                    root.findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon).visibility =
                        View.VISIBLE
                    root.findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon)
                        .setCurrency(shopItem.internalPrice!!)
                    // For example, a discount of 50 on 3,000,000 micro tokens gives 6,000,000,
                    // shown as "6".
                    val fullPrice =
                        (100.0f / (100.0f - shopItem.discount) * tokenPrice).toLong()
                    root.findViewById<TextView>(R.id.fullPriceText).text =
                        (fullPrice / 1000000).toString()
                }
            }

        } else {
            // With no discount, all discount views and the full-price row are hidden.
            root.findViewById<TextView>(R.id.discountTextBadge).visibility =
                View.GONE
            root.findViewById<LinearLayout>(R.id.discountLayout).visibility =
                View.GONE
            root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility =
                View.GONE
            root.findViewById<RelativeLayout>(R.id.fullPriceLayout).visibility =
                View.GONE
        }


        // Egg-season items always show an egg as the reward, replacing any currency or box choice
        // made above. When availableToBuy is false or null, the card is locked: the price is
        // hidden, both badges show, the discount badges are hidden and a tap goes to the locked
        // handler.
        if (shopItem.itemEggSeasonId != null) {
            if (shopItem.availableToBuy != true) {
                root.findViewById<TextView>(R.id.moreInNexSeasonBadge).visibility =
                    View.VISIBLE
                root.findViewById<LinearLayout>(R.id.priceLayout).visibility = View.GONE
                root.findViewById<CardView>(R.id.rootLayout).setOnClickListener {
                    onLockedClick(
                        it
                    )
                }
                root.findViewById<TextView>(R.id.maxBeastsBadge).visibility =
                    View.VISIBLE
                root.findViewById<TextView>(R.id.discountTextBadge).visibility =
                    View.GONE
                root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility =
                    View.GONE
            }
            root.findViewById<CurrencyView>(R.id.itemReward).visibility = View.VISIBLE
            root.findViewById<CurrencyView>(R.id.itemReward).bindCurrency(Currency.createEgg(), false, false)
        }

        root.findViewById<TextView>(R.id.popularBadge).visibility =
            if (shopItem.popular) View.VISIBLE else View.GONE
        // The cast requires priceLayout's parent to be a FrameLayout; with any other parent it
        // throws ClassCastException.
        val layoutParams =
            root.findViewById<LinearLayout>(R.id.priceLayout).layoutParams as FrameLayout.LayoutParams
        // With a reward box, the price sits at the bottom center next to the shown box view;
        // otherwise it sits at the bottom end and the box view is hidden.
        if (shopItem.itemRewardBox != null) {
            root.findViewById<BoxFoodView>(R.id.boxFoodView).setData(shopItem.itemRewardBox)
            root.findViewById<BoxFoodView>(R.id.boxFoodView).visibility = View.VISIBLE
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
        } else {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            root.findViewById<BoxFoodView>(R.id.boxFoodView).visibility = View.GONE
        }
        root.findViewById<LinearLayout>(R.id.priceLayout).layoutParams = layoutParams
        root.findViewById<CurrencyView>(R.id.itemReward).setColor(R.color.white)
    }

    private fun onDefaultClick(view: View) {
    }

    private fun onLockedClick(view: View) {
    }

    /**
     * viewType is this card, passed in from the listener. The reward location is measured at tap
     * time, so it reflects the current layout.
     */
    private fun onCardClick(viewType: ItemInShopBigViewType, view: View) {
        callback?.onPurchaseRequested(
            viewType.shopItem,
            getRewardLocation(),
            VerifyPurchaseRequest.PLACE_SHOP_PROMO_CARD
        )
    }

    override fun data(): ShopItem {
        return shopItem
    }

    /**
     * The layout whose view ids bind looks up; each id it uses must exist there or findViewById
     * returns null and bind fails.
     */
    override fun getLayoutId(): Int {
        return R.layout.shop_view_holder_wide
    }


}
