/*
 * A small list card for a partner's NFT collection that inflates
 * R.layout.view_nft_collection_small and, in bindPartner, shows the collection's small image and
 * name. A tap on the card is passed to the PartnerCallback given at bind time.
 */
package com.syvaza.arc8.android.app.ui.view.for_list.collection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Partner
import app.partner.PartnerCallback

class NftCollectionSmallView : FrameLayout {
    var root: View? = null
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        root = LayoutInflater.from(context).inflate(R.layout.view_nft_collection_small, this, true)
    }

    /**
     * With a null callback the tap does nothing, though the card still shows the press effect.
     */
    private fun onPartnerCardClick(callback: PartnerCallback?, partner: Partner, view: View?) {
        callback?.onPartnerClick(partner)
    }

    /**
     * The click listener captures this partner and callback and replaces any earlier one, so
     * rebinding a recycled view sends taps to the latest partner.
     */
    fun bindPartner(partner: Partner, callback: PartnerCallback?) {
        findCachedView<FrameLayout>(R.id.rootCard).addPressScaleEffect()
        findCachedView<FrameLayout>(R.id.rootCard).setOnClickListener { onPartnerCardClick(callback, partner, it) }
        // When the partner has no nftCollection, a null image source is passed to
        // loadRoundedImage.
        AvatarUtils.loadRoundedImage(
            context,
            findCachedView<ImageView>(R.id.collectionIcon),
            partner.nftCollection?.imageSmall,
            24
        )

        // A null collection name leaves the TextView empty.
        findCachedView<TextView>(R.id.collectionName).text = partner.nftCollection?.name
    }

    // Finds a child view by id and caches it for later lookups.
    @Suppress("UNCHECKED_CAST")
    private fun <T: View?> findCachedView(id: Int): T {
        // A missing id is not cached, so each later call searches the hierarchy again and returns
        // null.
        return (viewCache[id] ?: this.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }
}
