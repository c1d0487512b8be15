// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_pending_withdraw:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_pending_withdraw.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.divider: View
    get() = findViewById(R.id.divider)

val View.hours: TextView
    get() = findViewById(R.id.hours)

val View.minutes: TextView
    get() = findViewById(R.id.minutes)

val View.time: TextView
    get() = findViewById(R.id.time)

val View.value: TextView
    get() = findViewById(R.id.value)
