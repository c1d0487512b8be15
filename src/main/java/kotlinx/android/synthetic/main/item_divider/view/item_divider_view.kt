// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_divider:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_divider.view

import android.view.View
import com.syvaza.arc8.android.app.R

val View.dividerView: View
    get() = findViewById(R.id.dividerView)
