// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_email_reminder:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.dialog_email_reminder.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.closeBtn: View
    get() = findViewById(R.id.closeBtn)

val View.closeBtn2: View
    get() = findViewById(R.id.closeBtn2)

val View.dialogBackground: View
    get() = findViewById(R.id.dialogBackground)

val View.dialogView: View
    get() = findViewById(R.id.dialogView)

val View.emailText: TextView
    get() = findViewById(R.id.emailText)
