/*
 * Builds a row of label tabs from tab data and keeps at most one of them marked selected. setTabs
 * rebuilds the row and wires the clicks, while selectTab only updates the selected flags and
 * serves both clicks and callers.
 */
package com.syvaza.arc8.android.app.ui.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.compound_view_small_tabs.view.*
import app.ui.views.TabItemView
import app.ui.views.TabLabelView

class SmallTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var tabViews: ArrayList<TabLabelView> = arrayListOf()
    var selected = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.compound_view_small_tabs, this, true)
    }

    /**
     * Does not call the listener. An index outside the list leaves every tab unselected but is
     * still stored.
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
        // Clearing both the layout and the list keeps the indexes captured by the click lambdas in
        // line with the new list.
        tabsLayout.removeAllViews()
        tabViews.clear()

        tabs.forEachIndexed { index, tabData ->
            val view = TabLabelView(context, tabData)
            // Match_parent with weight 1 splits the width evenly, so with 4 tabs each one gets a
            // quarter.
            if (fullWidth) {
                val params: LayoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
                view.layoutParams = params
            }
            view.setOnClickListener {
                // Tapping the tab that is already selected does nothing, so the listener fires
                // only on a real change.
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
        // The starting selection is applied once all views exist, and the callback is not
        // notified.
        selectTab(selected)
    }

    interface OnTabClickListener {
        fun onTabSelected(position: Int)
    }
}
