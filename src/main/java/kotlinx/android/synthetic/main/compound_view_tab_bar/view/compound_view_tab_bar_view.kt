// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_tab_bar:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_tab_bar.view

import android.view.View
import com.syvaza.arc8.android.app.R

val View.earn: View
    get() = findViewById(R.id.earn)

val View.leagues: View
    get() = findViewById(R.id.leagues)

val View.play: View
    get() = findViewById(R.id.play)

val View.wallet: View
    get() = findViewById(R.id.wallet)
