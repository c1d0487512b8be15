// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_verify_identity:
// the view accessors on View, only those the code uses.
package kotlinx.android.synthetic.main.fragment_verify_identity.view

import android.view.View
import android.widget.TextView
import com.syvaza.arc8.android.app.R

val View.closeBtn2: View
    get() = findViewById(R.id.closeBtn2)

val View.description: TextView
    get() = findViewById(R.id.description)

val View.dialogBackground: View
    get() = findViewById(R.id.dialogBackground)

val View.dialogView: View
    get() = findViewById(R.id.dialogView)

val View.verifyIdentityBtn: View
    get() = findViewById(R.id.verifyIdentityBtn)
