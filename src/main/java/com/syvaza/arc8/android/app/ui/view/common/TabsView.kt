/*
 * Builds a row of TabItemView tabs from tab data with at most one marked selected. setTabs
 * replaces all tabs and wires their clicks, and selectTab sets the selected flags for both clicks
 * and direct callers.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.compound_view_tabs.view.*
import app.ui.views.TabItemView

class TabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var tabViews: ArrayList<TabItemView> = arrayListOf()
    var selected = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.compound_view_tabs, this, true)
    }

    /**
     * Does not notify the listener. An index with no matching tab clears every selection but is
     * still stored in selected.
     */
    fun selectTab(selected: Int) {
        this.selected = selected
        tabViews.forEachIndexed { index, tabView ->
            tabView.isSelected = index == selected
        }
    }

    fun setTabs(
        callback: OnTabClickListener?, selected: Int,
        tabs: ArrayList<TabItemView.TabData>,
        fullWidth: Boolean
    ) {
        // Old views and list entries are removed so each click lambda's index points into the new
        // list.
        tabsLayout.removeAllViews()
        tabViews.clear()

        tabs.forEachIndexed { index, tabData ->
            val view = TabItemView(context, tabData)
            // With fullWidth, each tab gets weight 1 and the tabs share the width evenly, so 3
            // tabs get a third each.
            if (fullWidth) {
                val params: LayoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
                view.layoutParams = params
            }
            view.setOnClickListener {
                // A click on the selected tab is ignored, so the callback only sees changes.
                if (!it.isSelected) {
                    selectTab(index)
                    callback?.onTabSelected(index)
                }
            }
            tabViews.add(view)
        }
        tabViews.forEach {
            tabsLayout.addView(it)
        }
        // The given index is applied after all tabs are added, without a callback.
        selectTab(selected)
    }

    interface OnTabClickListener {
        fun onTabSelected(position: Int)
    }
}
