// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout avatars_layout:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.avatars_layout.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

val View.avatar: ImageView
    get() = findViewById(R.id.avatar)

val View.avatar1: ImageView
    get() = findViewById(R.id.avatar1)

val View.avatar2: ImageView
    get() = findViewById(R.id.avatar2)

val View.avatar3: ImageView
    get() = findViewById(R.id.avatar3)

val View.avatar4: ImageView
    get() = findViewById(R.id.avatar4)

val View.avatar5: ImageView
    get() = findViewById(R.id.avatar5)

val View.avatar6: ImageView
    get() = findViewById(R.id.avatar6)
