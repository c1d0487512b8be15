/*
 * Scrolls the promo list to the page whose index matches a newly selected dot tab.
 */
package app.shop.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.google.android.material.tabs.TabLayout

class PromosTabListener(private val root: View) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        root.findViewById<RecyclerView>(R.id.promosList).scrollToPosition(tab.position)
    }

    /**
     * Reselecting the current tab, as a scroll-driven select() of it does, changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
