/*
 * Binds up to two GBotNftParent items into a two-slot row, filling slot one from index 0 and slot
 * two from index 1. Each filled slot gets a rounded image, a name, and a lock badge; the rarity
 * icon shows only for GBot items. A slot with no item is made invisible, so it still takes up its
 * space in the row. A tap on a filled slot goes to the optional WalletCallback as openGBot or
 * openNft, depending on the item kind.
 */
package app.viewtype

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import adapter.ViewType
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.wallet.WalletCallback
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.ui.view.common.LockBadgeView

/**
 * bind and the click handlers use only the first two entries of this list; any further entries are
 * never shown.
 */
data class TwoNftsViewType(
    private val model: ArrayList<GBotNftParent>,
    private var walletCallback: WalletCallback?
) : ViewType {

    override fun getLayoutId(): Int = R.layout.two_nfts_view

    override fun data(): Boolean = true

    override fun bind(view: View) {
        // An empty list hides slot one, and any non-empty list fills it from model[0]; for
        // example, a one-item list fills slot one and leaves slot two invisible.
        if (model.size > 0) {
            view.findViewById<LinearLayout>(R.id.nft1).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.nft1).addPressScaleEffect()
            view.findViewById<LinearLayout>(R.id.nft1).setOnClickListener {
                onFirstNftClick(it)
            }
            AvatarUtils.loadRoundedImage(
                view.context, view.findViewById(R.id.nftImage1), model[0].getImage(), 32
            )
            // TextUtils.isEmpty is true for both null and empty names, so either case shows the
            // no-name string in pale sky instead of white.
            if (TextUtils.isEmpty(model[0].getName())) {
                view.findViewById<TextView>(R.id.nftName1).text = view.context.getString(R.string.no_name)
                view.findViewById<TextView>(R.id.nftName1).setTextColor(
                    ContextCompat.getColor(view.context, R.color.pale_sky)
                )
            } else {
                view.findViewById<TextView>(R.id.nftName1).text = model[0].getName()
                view.findViewById<TextView>(R.id.nftName1).setTextColor(
                    ContextCompat.getColor(view.context, R.color.white)
                )
            }
            // A GBot item takes its rarity icon from gBot.rarity and feeds gBot to the lock badge;
            // the !! expects gBot to be set whenever isGbot is true.
            if (model[0].isGbot()) {
                // Shown explicitly here because the non-GBot branch hides this icon with GONE.
                view.findViewById<ImageView>(R.id.rarityImage1).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.rarityImage1).setImageResource(
                    GBot.getRarityIcon(model[0].gBot?.rarity)
                )
                view.findViewById<LockBadgeView>(R.id.lockedView1).setData(model[0].gBot!!)
            } else {
                // For a non-GBot item, the badge and icon are hidden, but the badge still receives
                // nft, so nft must be non-null or the !! throws.
                view.findViewById<LockBadgeView>(R.id.lockedView1).visibility = View.GONE
                view.findViewById<ImageView>(R.id.rarityImage1).visibility = View.GONE
                view.findViewById<LockBadgeView>(R.id.lockedView1).setData(model[0].nft!!)
            }
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's width, so the row's layout stays
            // the same.
            view.findViewById<LinearLayout>(R.id.nft1).visibility = View.INVISIBLE
        }
        // Slot two follows the same steps as slot one, using index 1 and the views ending in 2,
        // and is filled only when the list has at least two items.
        if (model.size > 1) {
            view.findViewById<LinearLayout>(R.id.nft2).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.nft2).addPressScaleEffect()
            view.findViewById<LinearLayout>(R.id.nft2).setOnClickListener {
                onSecondNftClick(it)
            }
            AvatarUtils.loadRoundedImage(
                view.context, view.findViewById(R.id.nftImage2), model[1].getImage(), 32
            )
            if (TextUtils.isEmpty(model[1].getName())) {
                view.findViewById<TextView>(R.id.nftName2).text = view.context.getString(R.string.no_name)
                view.findViewById<TextView>(R.id.nftName2).setTextColor(
                    ContextCompat.getColor(view.context, R.color.pale_sky)
                )
            } else {
                view.findViewById<TextView>(R.id.nftName2).text = model[1].getName()
                view.findViewById<TextView>(R.id.nftName2).setTextColor(
                    ContextCompat.getColor(view.context, R.color.white)
                )
            }
            if (model[1].isGbot()) {
                view.findViewById<ImageView>(R.id.rarityImage2).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.rarityImage2).setImageResource(
                    GBot.getRarityIcon(model[1].gBot?.rarity)
                )
                view.findViewById<LockBadgeView>(R.id.lockedView2).setData(model[1].gBot!!)
            } else {
                view.findViewById<LockBadgeView>(R.id.lockedView2).visibility = View.GONE
                view.findViewById<ImageView>(R.id.rarityImage2).visibility = View.GONE
                view.findViewById<LockBadgeView>(R.id.lockedView2).setData(model[1].nft!!)
            }
        } else {
            view.findViewById<LinearLayout>(R.id.nft2).visibility = View.INVISIBLE
        }
    }

    /**
     * This listener is set only when bind saw an item at index 0; the item kind is read at tap
     * time, and a null walletCallback drops the tap.
     */
    private fun onFirstNftClick(view: View) {
        if (model[0].isGbot()) {
            walletCallback?.openGBot(model[0].gBot!!)
        } else {
            walletCallback?.openNft(model[0].nft!!)
        }
    }

    /**
     * Same dispatch as onFirstNftClick but for index 1, reached only after bind saw at least two
     * items.
     */
    private fun onSecondNftClick(view: View) {
        if (model[1].isGbot()) {
            walletCallback?.openGBot(model[1].gBot!!)
        } else {
            walletCallback?.openNft(model[1].nft!!)
        }
    }
}
