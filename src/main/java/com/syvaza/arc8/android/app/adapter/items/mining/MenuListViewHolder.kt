package com.syvaza.arc8.android.app.adapter.items.mining

import android.view.View
import android.widget.TextView
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.MediumItem

/** One entry of a mining screen's menu: its title, and what a tap on it opens. */
class MenuListViewHolder(private val title: String, private val action: () -> Unit) : ViewType {

    interface Listener {
        fun openMiningTutorial()
        fun openMiningRules()
        fun openMediumLink(item: MediumItem)
        fun openMiningHistory()
    }

    override fun getLayoutId(): Int = R.layout.layout_text_row

    override fun data(): Boolean = false

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.title).text = title
        root.setOnClickListener { action() }
    }
}
