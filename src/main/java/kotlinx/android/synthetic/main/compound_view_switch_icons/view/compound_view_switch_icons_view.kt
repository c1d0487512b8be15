// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_switch_icons:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_switch_icons.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

val View.firstBtn: ImageView
    get() = findViewById(R.id.firstBtn)

val View.secondBtn: ImageView
    get() = findViewById(R.id.secondBtn)
