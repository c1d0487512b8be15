// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_verify_identity:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_verify_identity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.closeBtn2: View
    get() = view!!.findViewById(R.id.closeBtn2)

val Fragment.description: TextView
    get() = view!!.findViewById(R.id.description)

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.verifyIdentityBtn: View
    get() = view!!.findViewById(R.id.verifyIdentityBtn)
