// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_dialog_gbot_transfer:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.fragment_dialog_gbot_transfer

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.SlideToConfirmView

val Fragment.address: TextView
    get() = view!!.findViewById(R.id.address)

val Fragment.closeBtn: View
    get() = view!!.findViewById(R.id.closeBtn)

val Fragment.cop: TextView
    get() = view!!.findViewById(R.id.cop)

val Fragment.fee: TextView
    get() = view!!.findViewById(R.id.fee)

val Fragment.loadingState: View
    get() = view!!.findViewById(R.id.loadingState)

val Fragment.name: TextView
    get() = view!!.findViewById(R.id.name)

val Fragment.polygonNetworkBadge: View
    get() = view!!.findViewById(R.id.polygonNetworkBadge)

val Fragment.showBscScanBtn: View
    get() = view!!.findViewById(R.id.showBscScanBtn)

val Fragment.slider: SlideToConfirmView
    get() = view!!.findViewById(R.id.slider)

val Fragment.subtitle: TextView
    get() = view!!.findViewById(R.id.subtitle)

val Fragment.summaryLayout: View
    get() = view!!.findViewById(R.id.summaryLayout)

val Fragment.title: TextView
    get() = view!!.findViewById(R.id.title)

// Null once the fragment's view is gone, as the plugin's (platform-typed) accessor was: its readers check.
val Fragment.transactionInProgressLayout
    get() = View::class.java.cast(view?.findViewById(R.id.transactionInProgressLayout))
