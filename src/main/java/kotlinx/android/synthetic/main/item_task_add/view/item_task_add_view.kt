// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_task_add:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_task_add.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

val View.complete: ImageView
    get() = findViewById(R.id.complete)

val View.failed: ImageView
    get() = findViewById(R.id.failed)

val View.incomplete: ImageView
    get() = findViewById(R.id.incomplete)

val View.pending: ImageView
    get() = findViewById(R.id.pending)
