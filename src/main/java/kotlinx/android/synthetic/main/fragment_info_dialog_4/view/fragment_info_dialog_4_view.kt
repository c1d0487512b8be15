// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_info_dialog_4:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.fragment_info_dialog_4.view

import android.view.View
import com.syvaza.arc8.android.app.R

val View.closeBtn2: View
    get() = findViewById(R.id.closeBtn2)

val View.dialogBackground: View
    get() = findViewById(R.id.dialogBackground)

val View.dialogView: View
    get() = findViewById(R.id.dialogView)
