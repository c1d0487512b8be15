// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_tabs:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_tabs.view

import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

val View.tabsLayout: LinearLayout
    get() = findViewById(R.id.tabsLayout)
