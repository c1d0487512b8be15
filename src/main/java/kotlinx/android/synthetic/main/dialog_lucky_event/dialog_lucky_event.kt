// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout dialog_lucky_event:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.dialog_lucky_event

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.CurrencyView
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventDistributionView

/**
 * Every accessor dereferences the fragment's view with !!, so a read throws NullPointerException
 * before onCreateView has returned a view or after onDestroyView. Read them only while the view
 * exists.
 */
val Fragment.closeBtn: View
    get() = view!!.findViewById(R.id.closeBtn)

val Fragment.dialogBackground: View
    get() = view!!.findViewById(R.id.dialogBackground)

val Fragment.dialogView: View
    get() = view!!.findViewById(R.id.dialogView)

val Fragment.joinedLayout: LinearLayout
    get() = view!!.findViewById(R.id.joinedLayout)

val Fragment.lastPlacesLayout: LinearLayout
    get() = view!!.findViewById(R.id.lastPlacesLayout)

val Fragment.lastPlacesText: TextView
    get() = view!!.findViewById(R.id.lastPlacesText)

val Fragment.luckInEventView: CurrencyView
    get() = view!!.findViewById(R.id.luckInEventView)

/**
 * ButtonView and the other declared types are cast targets. A view of another class under this id
 * makes the read throw ClassCastException.
 */
val Fragment.luckyEventBtn: ButtonView
    get() = view!!.findViewById(R.id.luckyEventBtn)

val Fragment.luckyEventDistributionView: LuckyEventDistributionView
    get() = view!!.findViewById(R.id.luckyEventDistributionView)

/**
 * title is also declared in other synthetic packages. The import in the calling file decides which
 * one resolves, and each uses its own receiver type.
 */
val Fragment.title: TextView
    get() = view!!.findViewById(R.id.title)
