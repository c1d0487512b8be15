/*
 * Binds a horizontal, page-snapping carousel of promos with an optional row of dots. Each bind
 * points the list at this instance's adapter and fills it with one PromoViewType per promo. With
 * more than one promo, it builds one dot per promo. It then links dots and list both ways through
 * PromosTabListener and PromosScrollListener.
 */
package app.shop.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.syvaza.arc8.android.app.R
import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import app.shop.ShopItem
import adapter.ViewType
import com.google.android.material.tabs.TabLayout

data class PromosViewType(
    private val promos: ArrayList<ShopItem>,
    private val callback: ItemInShopViewType.ShopItemCallback?)
    : ViewType {
    private var rootView: View? = null

    private val adapter by lazyNone { BindingListAdapter() }

    /**
     * Keeps promo order, and every item gets the same flag, true only when there are several
     * promos. An empty promo list gives no items.
     */
    private fun buildItems(): List<ViewType> {
        val items = mutableListOf<ViewType>()

        promos.forEach {
            items.add(PromoViewType(it, callback, promos.size > 1))
        }

        return items
    }

    override fun bind(root: View) {
        this.rootView = root

        val snapHelper: SnapHelper = PagerSnapHelper()

        // attachToRecyclerView throws IllegalStateException when the list already has a fling
        // listener, as after an earlier bind of the same view. The catch lets bind go on with the
        // earlier helper.
        try {
            snapHelper.attachToRecyclerView(root.findViewById<RecyclerView>(R.id.promosList))
        } catch (e : Exception) {
            e.printStackTrace()
        }

        val linearLayoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)

        root.findViewById<RecyclerView>(R.id.promosList).layoutManager = linearLayoutManager
        root.findViewById<RecyclerView>(R.id.promosList).adapter = adapter

        adapter.replaceItems(buildItems())

        if (promos.size > 1) {
            root.findViewById<TabLayout>(R.id.tabDots).visibility = View.VISIBLE
        } else {
            root.findViewById<TabLayout>(R.id.tabDots).visibility = View.GONE
        }

        // Listeners from an earlier bind of this view are removed before new ones are added
        val promosList = root.findViewById<RecyclerView>(R.id.promosList)
        root.findViewById<TabLayout>(R.id.tabDots).clearOnTabSelectedListeners()
        (promosList.tag as? RecyclerView.OnScrollListener)?.let { promosList.removeOnScrollListener(it) }
        promosList.tag = null

        if (promos.size > 1) {
            // One dot per promo, kept in sync with the visible page in both directions
            root.findViewById<TabLayout>(R.id.tabDots).removeAllTabs()
            // Tabs are added while the TabLayout has no listener, because adding the first tab
            // selects it and would otherwise scroll the list. Tab index equals promo index, which
            // both listeners rely on.
            promos.forEach { _ ->
                val newTab = root.findViewById<TabLayout>(R.id.tabDots).newTab()
                root.findViewById<TabLayout>(R.id.tabDots).addTab(newTab)
            }

            root.findViewById<TabLayout>(R.id.tabDots).addOnTabSelectedListener(PromosTabListener(root))
            val scrollListener = PromosScrollListener(linearLayoutManager, root)
            // The tag keeps this reference so the next bind can remove it; with one promo the tag
            // stays null.
            promosList.tag = scrollListener
            promosList.addOnScrollListener(scrollListener)
        }
    }

    override fun getLayoutId(): Int = 2131558745

    override fun data(): Boolean = true
}
