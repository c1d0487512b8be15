// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_simple_info:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_simple_info

import android.view.View
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.closeBtn2: View
    get() = view!!.findViewById(R.id.closeBtn2)

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.okBtn: View
    get() = view!!.findViewById(R.id.okBtn)
