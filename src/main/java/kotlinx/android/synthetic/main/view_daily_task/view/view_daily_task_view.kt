// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_daily_task:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_daily_task.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.accomplished: View
    get() = findViewById(R.id.accomplished)

val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.progressText: TextView
    get() = findViewById(R.id.progressText)

val View.reward: TextView
    get() = findViewById(R.id.reward)

val View.rewardIcon: ImageView
    get() = findViewById(R.id.rewardIcon)

val View.taskName: TextView
    get() = findViewById(R.id.taskName)
