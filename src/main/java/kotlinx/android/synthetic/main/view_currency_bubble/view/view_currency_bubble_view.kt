// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_currency_bubble:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_currency_bubble.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.icon: ImageView
    get() = findViewById(R.id.icon)

val View.reward: TextView
    get() = findViewById(R.id.reward)
