/*
 * Shows a purchase dialog for one ShopItem. The Factory stores the item and a buy listener, and
 * onViewCreated then fills every view from that item in setWidgets. The reward content is sorted
 * by rarity and fed to a flexbox-laid RecyclerView. The buy button is priced either from an
 * internal token price, checked against the host activity's wallet, or from a store offer, and a
 * discount reveals a back-calculated full price. Buying reports the item to the listener and
 * closes the dialog; closing goes through dismissWithAnimation or dismissAllowingStateLoss,
 * because dismiss() does nothing.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.syvaza.arc8.android.app.R
import app.currency.adapter.BindingListAdapter
import app.image.AvatarUtils
import app.image.DateUtils
import com.syvaza.arc8.android.app.model.shop.BoxProbability
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.shop.ShopItem
import app.shop.view.BoxProbabilityViewType
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.TokenImageView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.Comparator

@SuppressLint("SetTextI18n")
@Suppress("TooManyFunctions")
class BoxPurchaseDialog : AnimatedDialogFragment() {

    /**
     * Orders entries by rarityIndex from highest to lowest by comparing negated values: indexes 3
     * and 1 become -3 and -1, so the entry with 3 sorts first.
     */
    class RarityComparator : Comparator<BoxProbability> {
        override fun compare(o: BoxProbability, o1: BoxProbability): Int {
            return compareValues(o.rarityIndex * -1,o1.rarityIndex * -1)
        }

    }

    /**
     * Single adapter instance shared by the RecyclerView and the replaceItems call in setWidgets.
     */
    private val adapter by lazyNone { BindingListAdapter() }


    companion object Factory {
        /**
         * Sets shopItem and callback directly on the instance instead of through fragment
         * arguments, so a fragment rebuilt by the system comes back without them; setWidgets
         * checks for that case.
         */
        fun create(shopItem: ShopItem, callback: ShopItemDialogFragment.OnBuyListener): BoxPurchaseDialog {
            val instance = BoxPurchaseDialog()
            instance.shopItem = shopItem
            instance.callback = callback
            return instance
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_box_purchase

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    lateinit var shopItem: ShopItem
    /**
     * May stay null; a buy click then only closes the dialog.
     */
    var callback: ShopItemDialogFragment.OnBuyListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {

        // shopItem is lateinit and only set by create, so a system-recreated fragment lands here;
        // dismissAllowingStateLoss closes it without relying on the overridden dismiss(), which
        // does nothing.
        if(!this::shopItem.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        AvatarUtils.helper.loadAnyImage(
            requireContext(),
            requireView().findViewById(R.id.backgroundImage),
            shopItem.backgroundImage
        )

        requireView().findViewById<CardView>(R.id.dialogView).setOnClickListener { onDialogClick(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClick(it) }


        // Sorts the item's own content list in place, so the shop item keeps the rarity order
        // after the dialog closes, and the first entry read below is the one with the highest
        // rarityIndex.
        shopItem.itemRewardBox?.content?.sortWith(RarityComparator())

        if(shopItem.itemRewardBox?.content.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.boxContentLayout).isVisible = false
        } else {
            requireView().findViewById<LinearLayout>(R.id.boxContentLayout).isVisible = true
            requireView().findViewById<RecyclerView>(R.id.boxContent).apply {
                // Raw flexbox constants: row direction (0), wrapping on (1) and centred
                // justification (2), so reward cells flow in centred rows.
                layoutManager = FlexboxLayoutManager(this@BoxPurchaseDialog.context).apply {
                    justifyContent = 2
                    flexDirection = 0
                    flexWrap = 1
                }
                adapter = this@BoxPurchaseDialog.adapter
                setNestedScrollingEnabled(false)
                setHasFixedSize(true)
            }

            val items = arrayListOf<BoxProbabilityViewType>()

            // map is used only for its side effect of wrapping each BoxProbability in a view type
            // for the adapter.
            shopItem.itemRewardBox?.content?.map {
                items.add(BoxProbabilityViewType(it))
            }
            adapter.replaceItems(items)
            // Reads the first entry's probability after sorting, defaulting to 100 when null. For
            // example, a value of 40 shows singleBoxDescription, while 100 or a missing value
            // leaves it as the layout set it.
            val probability = shopItem.itemRewardBox?.content?.first()?.probability?:100
            if(probability < 100) {
                requireView().findViewById<TextView>(R.id.singleBoxDescription).isVisible = true
            }
        }
        // The background image was already loaded above; items with an egg season id simply hide
        // it.
        if(shopItem.itemEggSeasonId != null) {
            requireView().findViewById<ImageView>(R.id.backgroundImage).isVisible = false
        }
        requireView().findViewById<ButtonView>(R.id.buyBtn).apply {
            this.addPressScaleEffect()
            setOnClickListener {
                this@BoxPurchaseDialog.onBuyClick(it)
            }
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
            this.addPressScaleEffect()
            setOnClickListener {
                this@BoxPurchaseDialog.onCloseClick(it)
            }
        }

        requireView().findViewById<TextView>(R.id.title).setText(shopItem.name)
        // Internal items show the token price. The host must be MainActivityTabBar or the cast
        // throws. The button is disabled when the wallet cannot cover the price and left enabled
        // when no wallet value has loaded yet.
        if(shopItem.isInternal) {
            shopItem.internalPrice?.let {
                requireView().findViewById<ButtonView>(R.id.buyBtn).setCurrency(it)
                requireView().findViewById<ButtonView>(R.id.buyBtn).setButtonText(0)
                (requireActivity() as MainActivityTabBar).assetsLiveData.value?.let { wallet ->
                    if (!shopItem.internalPrice!!.haveEnough(wallet!!)) {
                        requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_DISABLED)
                    } else {
                        requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_NORMAL)
                    }
                }?:run{
                    requireView().findViewById<ButtonView>(R.id.buyBtn).applyState(ButtonView.STATE_NORMAL)
                }

            }

        }
        // Store purchases show the offer's formatted price, or an empty label when the offer
        // details are missing.
        shopItem.purchase?.let {
            requireView().findViewById<ButtonView>(R.id.buyBtn).setText(shopItem.purchase?.oneTimePurchaseOfferDetails?.formattedPrice ?:"")
        }

        if(shopItem.discount > 0) {
            requireView().findViewById<LinearLayout>(R.id.discountLayout).isVisible = true
            requireView().findViewById<TextView>(R.id.discountText).setText("${shopItem.discount}%")
            if (!TextUtils.isEmpty(shopItem.discountUntilTimestamp)) {
                requireView().findViewById<TextView>(R.id.discountEnded).isVisible = true
                requireView().findViewById<TextView>(R.id.discountEnded).setText(
                    requireContext().getString(
                        R.string.discount_ends_in,
                        DateUtils.formatTimeLeft(shopItem.discountUntilTimestamp!!)
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.discountEnded).isVisible = false
            }

            // Undo the discount to show the original price; amounts are in micro units
            requireView().findViewById<RelativeLayout>(R.id.fullPriceLayout).isVisible = true
            shopItem.purchase?.let {
                val price = shopItem.purchase?.oneTimePurchaseOfferDetails?.priceAmountMicros ?:0L
                // Scales the discounted price back up: with a 20 % discount and 8,000,000 micros,
                // 100 / 80 = 1.25 gives 10,000,000, shown as 10. The whole-unit division drops any
                // fractional part.
                val fullPrice: Long = ((100.0f / (100 - shopItem.discount)) * price).toLong()
                requireView().findViewById<TextView>(R.id.fullPriceText).text = "${shopItem.purchase?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""} ${(fullPrice / 1000000)}"
            } ?:run {
                val hasPrice =
                    !shopItem.internalPrice?.virtualTokens.isNullOrEmpty()
                val price = if (hasPrice
                ) shopItem.internalPrice?.virtualTokens?.get(0)?.amountMicroTokens ?: 0L
                else 0L

                if (shopItem.internalPrice != null && price > 0) {
                    requireView().findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon).isVisible = true
                    requireView().findViewById<TokenImageView>(R.id.fullPriceCurrencyIcon).setCurrency(shopItem.internalPrice!!)
                    val fullPrice: Long = ((100.0f / (100 - shopItem.discount)) * price).toLong()
                    requireView().findViewById<TextView>(R.id.fullPriceText).text = "${ (fullPrice / 1000000)}"
                }
            }
        }

        requireView().findViewById<TextView>(R.id.popularBadge).isVisible = shopItem.popular
    }

    // Consumes clicks on the dialog body so they do not reach the background
    private fun onDialogClick(view: View) {
    }

    /**
     * Tapping outside the card closes the dialog, unlike SimpleDialog.
     */
    private fun onBackgroundClick(view: View) {
        dismissWithAnimation()
    }

    /**
     * Notifies the listener first, then closes with the animation; with a null callback only the
     * close happens.
     */
    private fun onBuyClick(view: View) {
        callback?.onBuy(shopItem)
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    override fun dismiss() {
        // Ignored; the dialog closes through dismissWithAnimation()
    }
}
