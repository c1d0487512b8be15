// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_tournament_dynamic_prize_pool_progress:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_tournament_dynamic_prize_pool_progress.view

import android.view.View
import android.widget.LinearLayout
import com.syvaza.arc8.android.app.R

val View.rootLayout: LinearLayout
    get() = findViewById(R.id.rootLayout)
