// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout date_progress_view:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.date_progress_view.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.endTime: TextView
    get() = findViewById(R.id.endTime)

val View.noProgresView: View
    get() = findViewById(R.id.noProgresView)

val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.progressLayout: View
    get() = findViewById(R.id.progressLayout)

val View.startTime: TextView
    get() = findViewById(R.id.startTime)
