// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout view_game_clock:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.view_game_clock.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.countDownText: TextView
    get() = findViewById(R.id.countDownText)
