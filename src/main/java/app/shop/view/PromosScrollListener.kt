/*
 * Selects, after each scroll, the dot tab whose index matches the first fully visible promo, so
 * the dots follow the list.
 */
package app.shop.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.google.android.material.tabs.TabLayout

class PromosScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val root: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With no item fully visible this is -1; getTabAt then returns null and no tab is
        // selected.
        val completelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()

        root.findViewById<TabLayout>(R.id.tabDots).getTabAt(completelyVisibleItem)?.select()
    }
}
