/*
 * Shows a bottom sheet to confirm transferring one bot to a target address. The factory supplies
 * the bot, address and repositories, and onViewCreated fills the summary from them. Sliding the
 * confirm control starts fetchTransferStatus, which swaps the summary for a loading state and
 * queries the bots repository off the main thread. Back on the main thread it either shows the
 * in-progress layout, with an optional explorer button, and closes after three seconds, or passes
 * the result to handleResult, which opens an error dialog and closes. Each of the three close
 * paths sends the host activity to its inventory tab if the in-progress layout is showing.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.dialog.CloseButtonDialog
import app.dialog.InfoDialog
import app.dialog.TryAgainDialog
import app.image.AppConstants
import app.nav.util.addPressScaleEffect
import app.repository.GBotsRepository
import app.repository.UserRepository
import app.util.AppUtils
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.SlideToConfirmView
import kotlinx.android.synthetic.main.fragment_dialog_gbot_transfer.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.api.ApiResult

class GBotTransferDialog : ViewCacheSheetFragment(), SlideToConfirmView.Callback {

    companion object Factory {
        fun newInstance(
            targetAddress: String,
            gBot: GBot,
            gBotsRepo: GBotsRepository,
            usersRepo: UserRepository
        ): GBotTransferDialog {
            // setupViews reads gBot and targetAddress, and the repositories are used on
            // confirmation, so instances must come from this factory; one the system recreates
            // without them closes.
            return GBotTransferDialog().apply {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.gBot = gBot
                this.targetAddress = targetAddress
                this.gBotsRepo = gBotsRepo
                this.usersRepo = usersRepo
            }
        }
    }

    private lateinit var usersRepo: UserRepository
    private lateinit var gBotsRepo: GBotsRepository

    lateinit var targetAddress: String
    lateinit var gBot: GBot
    /**
     * Stays empty until a successful status returns a non-empty transaction id. The explorer
     * button appends it to the transaction URL.
     */
    var transactionId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_gbot_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only gBot is checked. A fragment recreated by the system has none of its lateinit fields
        // set, so it closes instead of reaching setupViews.
        if (::gBot.isInitialized) setupViews() else dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks one follow-up dialog. A network error shows the auto-dismiss sheet. A response body is
     * routed by its errorCode: the two listed codes get their own dialogs, and any other code goes
     * to TryAgainDialog with that code. No body gives TryAgainDialog with null. Every branch then
     * closes this sheet, and each cast assumes the host is MainActivityTabBar.
     */
    private fun handleResult(result: ApiResult<out BaseResponse>) {
        if (result.status == ApiResult.Status.ERROR && result.isNetworkError) {
            (activity as MainActivityTabBar).showSheet(AutoDismissDialog.create())
        } else if (result.data != null) {
            when (result.data!!.errorCode) {
                1076 -> {
                    (activity as MainActivityTabBar).showDialog(InfoDialog.newInstance())
                }
                1055 -> {
                    (activity as MainActivityTabBar).showDialog(CloseButtonDialog.createInstance())
                }
                else -> {
                    (activity as MainActivityTabBar).showDialog(
                        TryAgainDialog.newInstance(
                            result.data!!.errorCode
                        )
                    )
                }
            }
        } else {
            (activity as MainActivityTabBar).showDialog(
                TryAgainDialog.newInstance(
                    null
                )
            )
        }
        dismissAllowingStateLoss()
    }

    private fun fetchTransferStatus() {
        // Hiding the summary right away makes any repeated confirmation return here, so only one
        // status request starts.
        if (summaryLayout.visibility != View.VISIBLE) return
        summaryLayout.visibility = View.GONE
        loadingState.visibility = View.VISIBLE
        try {
            // This scope is not bound to the fragment's lifecycle, so the main-thread block checks
            // isAdded before it touches any views.
            CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                val result = gBotsRepo.getTransferStatus(targetAddress, gBot.tokenId)
                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext
                    if (result.status == ApiResult.Status.SUCCESS) {
                        // A null or empty id hides the explorer button and leaves transactionId as
                        // it was.
                        if (!TextUtils.isEmpty(result.data!!.result!!.transactionId)) {
                            transactionId = result.data!!.result!!.transactionId!!
                            showBscScanBtn.visibility = View.VISIBLE
                        } else {
                            showBscScanBtn.visibility = View.GONE
                        }
                        loadingState.visibility = View.GONE
                        transactionInProgressLayout.visibility = View.VISIBLE
                        // Close the dialog shortly after showing the in-progress state
                        Handler().postDelayed({
                            // The in-progress layout is visible by now, so the override below also
                            // switches the activity to the inventory tab.
                            dismissAllowingStateLoss()
                        }, 3000L)
                    } else {
                        handleResult(result)
                    }
                }
            }
        } catch (ignored: Exception) { }
    }

    private fun setupViews() {
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // slider
        slider.setData(this)

        // show bsc view
        showBscScanBtn.addPressScaleEffect()
        // This button only becomes visible once a transaction id has been stored, so the URL
        // always ends with that id.
        showBscScanBtn.setOnClickListener {
            AppUtils.openUrlInCustomTab(
                requireContext(),
                AppConstants.getExplorerTxUrl() + transactionId
            )
            dismissAllowingStateLoss()
        }

        title.text = getString(R.string.gbot_inventory_transfer_bot)
        subtitle.text = getString(R.string.gbot_inventory_transfer_bot_message)
        name.text = gBot.name
        cop.text = gBot.stats.cop.toString()
        // The fee label always reads zero followed by the configured currency symbol.
        fee.text = "0 " + AppConstants.getCurrencySymbol()
        address.text = targetAddress
        polygonNetworkBadge.visibility = View.VISIBLE
    }

    override fun dismiss() {
        // Synthetic view lookups return null once the view is gone or before it exists, so the
        // null check comes before isVisible.
        if (transactionInProgressLayout != null && transactionInProgressLayout.isVisible) {
            (activity as MainActivityTabBar).showInventoryTab()
        }
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (transactionInProgressLayout != null && transactionInProgressLayout.isVisible) {
            (activity as MainActivityTabBar).showInventoryTab()
        }
        super.dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap cancels the dialog without going through the dismiss
        // overrides above, so the same inventory-tab check is repeated here.
        if (transactionInProgressLayout != null && transactionInProgressLayout.isVisible) {
            (activity as MainActivityTabBar).showInventoryTab()
        }
    }

    override fun onSlideConfirmed() {
        fetchTransferStatus()
    }

}
