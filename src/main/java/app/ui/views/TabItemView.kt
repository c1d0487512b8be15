/*
 * Builds a tab view from TabData. It shows title, or looks up the string resource titleRes when
 * title is null.
 */
package app.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.syvaza.arc8.android.app.R

class TabItemView(context: Context, tabData: TabData) : LinearLayout(context, null) {

    /**
     * titleRes is read only when title is null, so in that case it must name a real string
     * resource.
     */
    class TabData(val title: String?, @StringRes val titleRes: Int)

    init {

        LayoutInflater.from(context).inflate(R.layout.view_tab_item, this, true)
        findViewById<TextView>(R.id.text).text = tabData.title ?: context.getString(tabData.titleRes)
    }
}
