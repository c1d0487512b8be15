// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_tournament_ranking_bottom:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_tournament_ranking_bottom.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView

val View.blurView: eightbitlab.com.blurview.BlurView
    get() = findViewById(R.id.blurView)

val View.nickname: TextView
    get() = findViewById(R.id.nickname)

val View.rank: TextView
    get() = findViewById(R.id.rank)

val View.rewardBubble: CurrencyView
    get() = findViewById(R.id.rewardBubble)

val View.score: TextView
    get() = findViewById(R.id.score)
