// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_your_standing:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_your_standing.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.showAllBtn: View
    get() = findViewById(R.id.showAllBtn)

val View.statsLayout: LinearLayout
    get() = findViewById(R.id.statsLayout)

val View.title: TextView
    get() = findViewById(R.id.title)
