// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_events_header:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_events_header.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.headerLayout: LinearLayout
    get() = findViewById(R.id.headerLayout)

val View.infoBtn: View
    get() = findViewById(R.id.infoBtn)

val View.luckAmount: TextView
    get() = findViewById(R.id.luckAmount)

val View.luckyEventBackground: View
    get() = findViewById(R.id.luckyEventBackground)

val View.luckyEventsLayout: View
    get() = findViewById(R.id.luckyEventsLayout)

val View.tabsView: com.syvaza.arc8.android.app.ui.view.common.TabsView
    get() = findViewById(R.id.tabsView)

val View.tokenAmount: TextView
    get() = findViewById(R.id.tokenAmount)

val View.tournamentsBackground: View
    get() = findViewById(R.id.tournamentsBackground)

val View.tournamentsLayout: View
    get() = findViewById(R.id.tournamentsLayout)
