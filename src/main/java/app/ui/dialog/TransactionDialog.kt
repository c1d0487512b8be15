/*
 * Shows a sheet dialog for one transaction whose id travels through the fragment arguments.
 * newInstance stores the id, onCreateView reads it back into transactionId, and onViewCreated
 * wires the close and explorer buttons. The id must be read before bindViews runs, because the
 * explorer click handler builds its link from it.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.image.AppConstants
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView
import app.util.AppUtils

class TransactionDialog : ViewCacheSheetFragment() {

    lateinit var transactionId: String
    companion object {
        /**
         * Key under which newInstance writes the id and onCreateView reads it back; exposed
         * through argKey.
         */
        private var transactionIdArgKey = "transaction_id"

        fun newInstance(transactionId: String): TransactionDialog {
            val fragment = TransactionDialog()

            val args = Bundle()
            args.putString(argKey, transactionId)
            fragment.arguments = args

            val d = fragment.dialog
            d?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return fragment
        }

        val argKey: String
            get() = transactionIdArgKey
    }

    private fun bindViews() {
        requireView().findViewById<ImageView>(R.id.closeBtn).also { it.addPressScaleEffect() }.setOnClickListener(this::onCloseClick)
        requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).also { it.addPressScaleEffect() }.setOnClickListener(this::onBscScanClick)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onBscScanClick(view: View)  {
        // The link is the base from transactionExplorerUrl with the id appended directly, and the
        // dialog closes right after the tab is requested.
        AppUtils.openUrlInCustomTab(requireContext(), AppConstants.transactionExplorerUrl() + transactionId)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.I8TransparentDialogMediumRound)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_transaction, container, false)

        // The !! throws a NullPointerException when the arguments lack the id, as when the
        // fragment was not built through newInstance; the value is stored here so bindViews and
        // the click handler can use it later.
        transactionId = requireArguments().getString(argKey)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }
}
