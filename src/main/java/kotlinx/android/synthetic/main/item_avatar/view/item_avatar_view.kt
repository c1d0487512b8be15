// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_avatar:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_avatar.view

import android.view.View
import android.widget.ImageView
import com.syvaza.arc8.android.app.R

val View.avatar: ImageView
    get() = findViewById(R.id.avatar)
