// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_tournament_ranking:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_tournament_ranking.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.DigitCounter

val View.avatar: ImageView
    get() = findViewById(R.id.avatar)

val View.bottomLayout: LinearLayout
    get() = findViewById(R.id.bottomLayout)

val View.myCard: View
    get() = findViewById(R.id.myCard)

val View.scoreDigitCounter: DigitCounter
    get() = findViewById(R.id.scoreDigitCounter)

val View.topLayout: LinearLayout
    get() = findViewById(R.id.topLayout)

val View.userLayout: View
    get() = findViewById(R.id.userLayout)

val View.username: TextView
    get() = findViewById(R.id.username)
