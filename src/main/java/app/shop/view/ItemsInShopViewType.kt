/*
 * Shows a list of shop items as one row whose view holds a three-column grid. Each cell is an
 * ItemInShopViewType, and all cells share this row's callback. Every call to bind configures the
 * RecyclerView, attaches the lazily created adapter and replaces its contents with freshly built
 * cell view types.
 */
package app.shop.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import app.shop.ShopItem
import adapter.ViewType
import kotlinx.android.synthetic.main.view_items_in_shop.view.*

class ItemsInShopViewType(
    private val items: ArrayList<ShopItem>,
    private var callback: ItemInShopViewType.ShopItemCallback?
) : ViewType {
    private var rootView: View? = null
    // Created on first use and kept for later binds, so rebinding swaps the items in the same
    // adapter instance.
    private val adapter: BindingListAdapter by lazyNone { BindingListAdapter() }

    override fun getLayoutId(): Int = 2131558711

    override fun bind(root: View) {
        rootView = root
        root.recyclerView.layoutManager = GridLayoutManager(root.context, 3)
        root.recyclerView.adapter = adapter
        root.recyclerView.isNestedScrollingEnabled = false
        root.recyclerView.setHasFixedSize(true)
        val result = arrayListOf<ViewType>()
        items.forEach { item ->
            result.add(ItemInShopViewType(item, callback))
        }

        adapter.replaceItems(result)
    }

    // Returns the list passed to the constructor, not a copy.
    override fun data(): ArrayList<out Any> {
        return items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemsInShopViewType) return false

        if (items != other.items) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemsInShopViewType(items=$items, callback=$callback)"
    }
}
