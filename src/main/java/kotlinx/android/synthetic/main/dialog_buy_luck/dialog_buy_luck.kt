// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_buy_luck:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_buy_luck

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R

val Fragment.buyLuckBtn: View
    get() = view!!.findViewById(R.id.buyLuckBtn)

val Fragment.closeBtn2: View
    get() = view!!.findViewById(R.id.closeBtn2)

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.luckCount: TextView
    get() = view!!.findViewById(R.id.luckCount)
