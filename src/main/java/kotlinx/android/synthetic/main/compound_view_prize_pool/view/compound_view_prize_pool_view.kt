// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_prize_pool:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_prize_pool.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.prizePoolAmount: TextView
    get() = findViewById(R.id.prizePoolAmount)

val View.prizePoolIcon: FrameLayout
    get() = findViewById(R.id.prizePoolIcon)
