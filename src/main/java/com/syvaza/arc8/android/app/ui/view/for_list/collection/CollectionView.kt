/*
 * A list card for an NFT collection that inflates R.layout.view_collection and fills it in
 * setCollection. That method loads the large and small collection images into rounded image views,
 * shows the name, and wires both the card and its get-collection button to open the collection's
 * linkOpensea in a custom tab. Child views are looked up once by id and then read from a
 * per-instance cache.
 */
package com.syvaza.arc8.android.app.ui.view.for_list.collection

import app.currency.adapter.BindingListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.tournament.NftCollection
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class CollectionView : FrameLayout {
    private val cachedViews = mutableMapOf<Int, View>()
    private val adapterLazy = lazyNone { BindingListAdapter() }
    private val adapter get() = adapterLazy.value
    var root: View? = null

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        root = LayoutInflater.from(context).inflate(R.layout.view_collection, this, true)
    }

    /**
     * Opens the link with the context of the view passed in, which is this view when called from
     * setCollection.
     */
    private fun onOpenseaCardClick(view: CollectionView, nftCollection: NftCollection, it: View?) {
        val context = view.context
        AppUtils.openUrlInCustomTab(context, nftCollection.linkOpensea)
    }

    private fun onOpenseaButtonClick(view: CollectionView, nftCollection: NftCollection, it: View?) {
        val context = view.context
        AppUtils.openUrlInCustomTab(context, nftCollection.linkOpensea)
    }

    /**
     * Each call sets new click listeners that capture this collection, replacing earlier ones, so
     * a recycled view opens the link of the last collection bound. The press scale effect is
     * applied again on every call.
     */
    fun setCollection(collection: NftCollection) {
        findCachedView<FrameLayout>(R.id.rootCard).addPressScaleEffect()
        findCachedView<FrameLayout>(R.id.rootCard).setOnClickListener { onOpenseaCardClick(this, collection, it) }

        AvatarUtils.loadRoundedImage(
            context,
            findCachedView<ImageView>(R.id.backgroundImage),
            collection.imageLarge,
            32
        )

        AvatarUtils.loadRoundedImage(
            context,
            findCachedView<ImageView>(R.id.collectionIcon),
            collection.imageSmall,
            16
        )

        findCachedView<TextView>(R.id.collectionName).text = collection.name

        findCachedView<ButtonView>(R.id.getCollectionBtn).setOnClickListener { onOpenseaButtonClick(this, collection, it) }
    }

    // Finds a child view by id and caches it for later lookups.
    @Suppress("UNCHECKED_CAST")
    private fun <T: View?> findCachedView(id: Int): T {
        // A missing id is not cached, so each later call searches the hierarchy again and returns
        // null.
        return (cachedViews[id] ?: this.findViewById<View>(id)?.also { cachedViews[id] = it }) as T
    }
}
