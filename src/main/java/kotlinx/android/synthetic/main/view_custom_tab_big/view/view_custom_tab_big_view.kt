// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_custom_tab_big:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_custom_tab_big.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.tabImage: ImageView
    get() = findViewById(R.id.tabImage)

val View.tabName: TextView
    get() = findViewById(R.id.tabName)
