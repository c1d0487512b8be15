// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_tournament_info_dynamic_prize_pool:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_tournament_info_dynamic_prize_pool.view

import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

val View.playersView2: View
    get() = findViewById(R.id.playersView2)

val View.prizePoolProgress: LinearLayout
    get() = findViewById(R.id.prizePoolProgress)
