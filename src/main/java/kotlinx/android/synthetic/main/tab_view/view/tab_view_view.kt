// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout tab_view:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.tab_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.badge: View
    get() = findViewById(R.id.badge)

val View.tabImage: ImageView
    get() = findViewById(R.id.tabImage)

val View.tabName: TextView
    get() = findViewById(R.id.tabName)
