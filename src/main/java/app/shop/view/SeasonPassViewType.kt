/*
 * Binds a season-pass card, and a click anywhere on the card asks the callback for a claim. The
 * price, discount badge, remaining discount time and pre-discount price are filled from the
 * ShopItem. Store purchase details set the price first; an internal token price, when present and
 * positive, then overwrites it. With a discount, the full price is worked back from the discounted
 * one, in store currency or in tokens.
 */
package app.shop.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.syvaza.arc8.android.app.R
import app.image.DateUtils
import app.shop.ShopItem
import adapter.ViewType
import com.syvaza.arc8.android.app.ui.view.TokenImageView

data class SeasonPassViewType(
    private val seasonPass: ShopItem,
    private val callback: ItemInShopViewType.ShopItemCallback?) : ViewType {
    private var rootView: View? = null

    override fun bind(root: View) {
        this.rootView = root

        root.findViewById<CardView>(R.id.rootLayout).setOnClickListener {
            onCardClick(it)
        }

        // Without store purchase details, the price text and icon keep whatever the layout or an
        // earlier bind left in them.
        if (seasonPass.purchase != null) {
            root.findViewById<TextView>(R.id.priceText).text =
                seasonPass.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""

            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon).visibility = View.GONE
        }

        val internalPrice = seasonPass.internalPrice

        // Only the first virtual token's amount counts. A missing price or empty token list gives
        // 0, which skips the internal-price block below.
        val internalPriceMicro = internalPrice?.virtualTokens?.firstOrNull()?.amountMicroTokens ?: 0

        if (seasonPass.isInternal && internalPrice != null && internalPriceMicro > 0) {
            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon).visibility = View.VISIBLE
            root.findViewById<TokenImageView>(R.id.priceCurrencyIcon).setCurrency(internalPrice)
            root.findViewById<TextView>(R.id.priceText).text = internalPrice.getValue()
        }

        if (seasonPass.discount > 0) {
            root.findViewById<LinearLayout>(R.id.discountLayout).visibility = View.VISIBLE

            root.findViewById<TextView>(R.id.discountTextBadge).visibility = View.VISIBLE
            root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility = View.VISIBLE
            root.findViewById<TextView>(R.id.discountText).text = "-" + seasonPass.discount + "%"
            root.findViewById<TextView>(R.id.discountTextBadge).text = "-" + seasonPass.discount + "%"

            // formatTimeLeft gets the raw timestamp string; with none, the countdown row is hidden
            // again.
            if (!seasonPass.discountUntilTimestamp.isNullOrEmpty()) {
                root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.discountEnded).text =
                    DateUtils.formatTimeLeft(seasonPass.discountUntilTimestamp!!)
            } else {
                root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility = View.GONE
            }

            root.findViewById<RelativeLayout>(R.id.fullPriceLayout).visibility = View.VISIBLE

            if (seasonPass.purchase != null) {
                val priceMicro = seasonPass.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
                // Undoes the discount from the paid price, using float math truncated by toLong.
                // For example, with 20% off and 8_000_000 micros, 100 / 80 * 8_000_000 =
                // 10_000_000.
                val fullPriceMicro = (100f / (100f - seasonPass.discount) * priceMicro).toLong()

                // Shows whole units only, since integer division drops the fraction: 12_990_000
                // micros shows as 12.
                root.findViewById<TextView>(R.id.fullPriceText).text =
                    "${seasonPass.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""} ${fullPriceMicro / 1_000_000}"
            } else {
                val currency = internalPrice

                val amountMicro = currency?.virtualTokens?.firstOrNull()?.amountMicroTokens ?: 0

                // If the token price is missing or zero, the full-price row gets no new text or
                // icon.
                if (currency != null && amountMicro > 0) {
                    root.findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon).visibility = View.VISIBLE
                    root.findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon).setCurrency(currency)

                    val fullPriceMicro = (100f / (100f - seasonPass.discount) * amountMicro).toLong()

                    root.findViewById<TextView>(R.id.fullPriceText).text = "${fullPriceMicro / 1_000_000}"
                }
            }
        } else {
            // Only the badge and the two discount layouts are hidden; fullPriceLayout keeps
            // whatever visibility it had.
            root.findViewById<TextView>(R.id.discountTextBadge).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.discountLayout).visibility = View.GONE
            root.findViewById<LinearLayout>(R.id.discountEndedLayout).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = 2131558749

    override fun data(): ShopItem = seasonPass

    /**
     * The clicked view is ignored, and every click just forwards onClaimRequested to the callback,
     * if one is set.
     */
    private fun onCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        callback?.onClaimRequested()
    }
}
