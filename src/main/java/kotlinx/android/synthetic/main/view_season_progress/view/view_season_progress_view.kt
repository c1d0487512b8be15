// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_season_progress:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_season_progress.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.level: TextView
    get() = findViewById(R.id.level)

val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.wins: TextView
    get() = findViewById(R.id.wins)
