/*
 * Shows a TabsView built from the given tab data and click listener, with the index held in
 * selectedTab passed as the selection. setSelectedTab only stores the index, so a new selection
 * reaches the view on the next bind. The index starts at 0.
 */
package app.list.viewtype

import android.view.View
import adapter.ViewType
import app.ui.views.TabItemView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.TabsView

data class TabsViewType (val tabsData: ArrayList<TabItemView.TabData>, val tabsViewCallback: TabsView.OnTabClickListener?) : ViewType {

    private var rootView: View? = null
    private var selectedTab: Int = 0

    override fun getLayoutId(): Int {
        return 2131558763
    }

    override fun bind(root: View) {
        this.rootView = root
        root.findViewById<TabsView>(R.id.tabsView).setTabs(tabsViewCallback, selectedTab, tabsData, true)
        setSelectedTab(selectedTab)
    }

    override fun data(): Boolean {
        return true
    }

    override fun release() {
        super.release();
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab;
    }
}
