// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_try_again:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_try_again

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.errorCodeText: TextView
    get() = view!!.findViewById(R.id.errorCodeText)

val Fragment.tryAgainBtn: View
    get() = view!!.findViewById(R.id.tryAgainBtn)
