// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_premium_pass:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.fragment_premium_pass.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

val View.buyPremiumPassBtn: ButtonView
    get() = findViewById(R.id.buyPremiumPassBtn)

val View.closeBtn: View
    get() = findViewById(R.id.closeBtn)

val View.dialogBackground: View
    get() = findViewById(R.id.dialogBackground)

val View.dialogView: View
    get() = findViewById(R.id.dialogView)

val View.seasonEnd: TextView
    get() = findViewById(R.id.seasonEnd)

val View.title: TextView
    get() = findViewById(R.id.title)
