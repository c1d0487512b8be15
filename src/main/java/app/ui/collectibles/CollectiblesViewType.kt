/*
 * Builds the collectibles carousel row. data() turns each gBot and each NFT into a small Row, and
 * bind() shows those rows in a horizontal RecyclerView through a BindingListAdapter. Each Row
 * carries its own layout, payload and tap action, so one list holds both kinds.
 */
package app.ui.collectibles

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.gbot.GBot

/**
 * The user's gBots, then NFTs, in one sideways carousel (layout_nfts_carousel_row); a tap on one
 * opens it through its callback.
 */
data class CollectiblesViewType(
    val gBots: ArrayList<GBot>,
    val nfts: ArrayList<Nft>,
    private val gBotCallback: GBotsItem.GBotCallback?,
    private val nftsCallback: NftsItem.NftCallback?
) : ViewType {

    override fun getLayoutId(): Int = R.layout.layout_nfts_carousel_row

    /** The carousel's rows: its binding (NftsCarouselRowBinding) takes them as its items. */
    override fun data(): ArrayList<ViewType> = ArrayList<ViewType>().apply {
        // Every gBot is added before any NFT. A null callback leaves the tap with nothing to do.
        gBots.forEach { add(Row(R.layout.layout_gbot_nft_row, it) { gBotCallback?.openGBot(it) }) }
        nfts.forEach { add(Row(R.layout.layout_nft_row, it) { nftsCallback?.openNft(it) }) }
    }

    override fun bind(root: View) {
        // data() builds new Row objects on each call, so every bind gives the adapter a fresh
        // list.
        val items = data()
        val list = root.findViewById<RecyclerView>(R.id.list)
        // The last argument keeps the normal order, so the first gBot sits at the start edge.
        list.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        list.adapter = BindingListAdapter(items)
    }

    /**
     * The layout id picks the row's look, and item is the payload its binding receives.
     */
    private class Row(private val layout: Int, private val item: Any, private val open: () -> Unit) : ViewType {
        override fun getLayoutId(): Int = layout
        override fun data(): Any = item
        override fun bind(root: View) {
            root.setOnClickListener { open() }
        }
    }
}
