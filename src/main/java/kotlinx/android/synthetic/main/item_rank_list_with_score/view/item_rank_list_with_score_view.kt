// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_rank_list_with_score:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_rank_list_with_score.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.gameImage: ImageView
    get() = findViewById(R.id.gameImage)

val View.gameName: TextView
    get() = findViewById(R.id.gameName)

val View.score: TextView
    get() = findViewById(R.id.score)
