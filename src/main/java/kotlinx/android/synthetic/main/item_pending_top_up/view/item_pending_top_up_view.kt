// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_pending_top_up:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_pending_top_up.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.divider: View
    get() = findViewById(R.id.divider)

val View.showBscScanBtn: View
    get() = findViewById(R.id.showBscScanBtn)

val View.value: TextView
    get() = findViewById(R.id.value)
