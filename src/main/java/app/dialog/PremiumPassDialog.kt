/*
 * Presents a season pass offer that shows when the season ends, along with a buy button that can
 * be hidden. create fills the season, the shop item, the hide flag and the callback. onViewCreated
 * then runs setWidgets, which reads them to label the button and wire the clicks. Tapping buy
 * reports through PremiumPassCallback.onBuyPremium and then closes. The close button only closes,
 * and taps on the card or background do nothing.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.image.DateUtils
import com.syvaza.arc8.android.app.model.season.Season
import app.nav.util.addPressScaleEffect
import app.shop.ShopItem
import app.util.AppUtils
import kotlinx.android.synthetic.main.fragment_premium_pass.view.*

class PremiumPassDialog : AnimatedDialogFragment() {

    companion object {
        fun create(season: Season, premiumPassShopItem: ShopItem, hidePassButton: Boolean, callback: PremiumPassCallback): PremiumPassDialog {
            val dialog = PremiumPassDialog()
            dialog.season = season
            dialog.setHidePassButton(hidePassButton)
            dialog.premiumPassShopItem = premiumPassShopItem
            dialog.setCallback(callback)
            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_premium_pass

    override fun getContentView(): View? = view?.dialogView

    private var callback: PremiumPassCallback? = null
    // Set by create. setWidgets checks this field and dismisses the dialog when it was never
    // assigned.
    lateinit var season: Season
    lateinit var premiumPassShopItem: ShopItem

    private var hidePassButton: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        // Without a season there is nothing to show, so the dialog is dismissed before any widget
        // is touched or the shop item is read.
        if (!::season.isInitialized) {
            dismissWithAnimation()
            return
        }

        requireView().dialogView.setOnClickListener { onDialogClick(it) }
        requireView().dialogBackground.setOnClickListener { onBackgroundClick(it) }
        requireView().closeBtn.addPressScaleEffect()
        requireView().closeBtn.setOnClickListener { onCloseClick(it) }
        requireView().buyPremiumPassBtn.setOnClickListener { onBuyPremiumClick(it) }
        // GONE removes the button from the layout rather than only making it invisible.
        requireView().buyPremiumPassBtn.visibility = if (hidePassButton) View.GONE else View.VISIBLE

        AppUtils.setLinearGradientText(requireView().title, R.color.dark_teal, R.color.emerald, requireContext())

        requireView().seasonEnd.text = requireContext().getString(R.string.long_d_season_end, DateUtils.formatTimeLeft(season.endTimestamp))

        // When the item has a purchase entry, its one-time offer price labels the button, and a
        // missing offer gives an empty label. For an internal item with a price, setCurrency is
        // then also called, after any text label has been set.
        premiumPassShopItem.purchase?.let {
            requireView().buyPremiumPassBtn.setText(it.oneTimePurchaseOfferDetails?.formattedPrice ?: "")
        }

        if (premiumPassShopItem.isInternal && premiumPassShopItem.internalPrice != null) {
            requireView().buyPremiumPassBtn.setCurrency(premiumPassShopItem.internalPrice!!)
        }
    }

    fun setHidePassButton(hidePassButton: Boolean) {
        this.hidePassButton = hidePassButton
    }

    fun setCallback(callback: PremiumPassCallback?) {
        this.callback = callback
    }

    private fun onBuyPremiumClick(view: View) {
        callback?.onBuyPremium()
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClick(view: View) {
        // Intentionally empty to block click propagation
    }

    private fun onBackgroundClick(view: View) {
        // Intentionally empty to block click propagation
    }

    interface PremiumPassCallback {
        fun onBuyPremium()
    }
}
