// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_auto_dismiss:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_auto_dismiss

import android.view.View
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)
