// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_league_info_modal:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.dialog_league_info_modal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.dialogBackground: View
    get() = findViewById(R.id.dialogBackground)

val View.leagueImage: ImageView
    get() = findViewById(R.id.leagueImage)

val View.leagueName: TextView
    get() = findViewById(R.id.leagueName)
