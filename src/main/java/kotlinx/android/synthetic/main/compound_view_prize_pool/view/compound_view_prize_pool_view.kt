// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_prize_pool:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_prize_pool.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.TokenImageView

val View.prizePoolAmount: TextView
    get() = findViewById(R.id.prizePoolAmount)

val View.prizePoolIcon: TokenImageView
    get() = findViewById(R.id.prizePoolIcon)

val View.text: TextView
    get() = findViewById(R.id.text)
