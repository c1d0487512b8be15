// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout item_your_standing_position:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.item_your_standing_position.view

import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.season.YourStandingView

val View.yourStandingView: YourStandingView
    get() = findViewById(R.id.yourStandingView)
