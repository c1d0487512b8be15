/*
 * Works like TabItemView but uses the label layout: a non-null title is shown, otherwise titleRes
 * is looked up.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

class TabLabelView(context: Context, tabData: TabItemView.TabData) : LinearLayout(context, null) {

    init {

        LayoutInflater.from(context).inflate(R.layout.view_tab_label, this, true)
        findViewById<TextView>(R.id.text).text = tabData.title ?: context.getString(tabData.titleRes)
    }
}
