// Stands in for what the Kotlin Android Extensions plugin (removed) generated from layout fragment_dialog_claim_voucher:
// the view accessors on Fragment, only those the code uses.
package kotlinx.android.synthetic.main.fragment_dialog_claim_voucher

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView

/**
 * Each read calls view!!.findViewById afresh and caches nothing. A read outside the fragment's
 * view lifetime throws NullPointerException, and so does an id missing from the inflated layout.
 */
val Fragment.addressAlert: View
    get() = view!!.findViewById(R.id.addressAlert)

val Fragment.addressDescription: View
    get() = view!!.findViewById(R.id.addressDescription)

val Fragment.addressRow: WalletAddressView
    get() = view!!.findViewById(R.id.addressRow)

val Fragment.claimTokens: View
    get() = view!!.findViewById(R.id.claimTokens)

val Fragment.closeBtn: View
    get() = view!!.findViewById(R.id.closeBtn)

val Fragment.customWalletAddressLayout: View
    get() = view!!.findViewById(R.id.customWalletAddressLayout)

val Fragment.dropDownBtn: View
    get() = view!!.findViewById(R.id.dropDownBtn)

/**
 * EditText is written fully qualified because it is not imported. The declared type still sets the
 * cast the read performs.
 */
val Fragment.editText: android.widget.EditText
    get() = view!!.findViewById(R.id.editText)

val Fragment.iconRow: ImageView
    get() = view!!.findViewById(R.id.iconRow)

val Fragment.selectedWalletLayout: View
    get() = view!!.findViewById(R.id.selectedWalletLayout)

val Fragment.subtitle: TextView
    get() = view!!.findViewById(R.id.subtitle)

/**
 * A view under this id that is not a TextView makes the read fail with ClassCastException, not
 * return null.
 */
val Fragment.titleRow: TextView
    get() = view!!.findViewById(R.id.titleRow)
