// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout compound_view_tab_bar:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.compound_view_tab_bar.view

import android.view.View
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.BigCustomTabView
import com.syvaza.arc8.android.app.ui.view.common.CustomTabView

val View.earn: CustomTabView
    get() = findViewById(R.id.earn)

val View.leagues: CustomTabView
    get() = findViewById(R.id.leagues)

val View.play: BigCustomTabView
    get() = findViewById(R.id.play)

val View.events: CustomTabView
    get() = findViewById(R.id.events)

val View.wallet: CustomTabView
    get() = findViewById(R.id.wallet)
