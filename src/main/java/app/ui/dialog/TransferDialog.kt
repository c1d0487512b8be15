/*
 * Shows a bottom sheet that summarizes a top-up, withdrawal or send of a crypto amount and submits
 * it once the user completes the slide-to-confirm gesture. A companion factory sets the transfer
 * type on the instance and packs the currency, amount, fee, address and related values into the
 * arguments bundle. onCreateView reads those values back into fields, and setupViews formats the
 * amount, fee, total and pending time. Confirming switches to a loading state, calls the matching
 * TransferService method on a background coroutine, and returns to the main thread to show an
 * in-progress layout that dismisses itself after three seconds, or passes failures to
 * handleResult.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import remote.api.ApiResult
import remote.api.ApiResult.Status
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.wallet.TransferResponse
import com.syvaza.arc8.android.app.R
import app.dialog.CloseButtonDialog
import app.dialog.InfoDialog
import app.dialog.SimpleDialogFragment
import app.dialog.TryAgainDialog
import app.dialog.VerifyIdentityDialog
import app.dialog.VerifyIdentityAgainDialog
import app.image.AppConfig2
import app.image.RemoteConfigHelper
import com.syvaza.arc8.android.app.model.currency.Currency
import app.nav.util.addPressScaleEffect
import app.repository.UserRepository
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.SlideToConfirmView
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView
import app.util.AppUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own SlideToConfirmView.Callback, so the slider set up in setupViews reports
 * confirmation back to onSlideConfirmed.
 */
class TransferDialog : ViewCacheSheetFragment(), SlideToConfirmView.Callback {

    /**
     * Backend operations the dialog calls, one per TransferType. A null result, including the one
     * produced when the service field was never set, is treated as a failure and leads to
     * TryAgainDialog.
     */
    interface TransferService {
        suspend fun topUp(amount: Long, cryptoCurrency: String): ApiResult<*>?
        suspend fun withdraw(
            targetAddress: String,
            amount: Long,
            cryptoCurrency: String
        ): ApiResult<*>?

        suspend fun send(
            walletId: Int,
            targetAddress: String,
            cryptoCurrency: String,
            amountWei: String
        ): ApiResult<*>?
    }

    /**
     * Set from the arguments only for WITHDRAW and SEND. It must not be read for TOP_UP, where it
     * stays uninitialized.
     */
    lateinit var targetAddress: String
    lateinit var cryptoCurrency: String
    /**
     * Whole amount for SEND only. It is scaled by 1_000_000 and rounded before it is displayed or
     * submitted.
     */
    var amountDouble = 0.0
    lateinit var username: String
    /**
     * Read only for WITHDRAW and stays null for the other types. handleResult compares it with
     * "declined" to pick which identity dialog to show.
     */
    private var kycStatus: String? = null
    /**
     * Amount for TOP_UP and WITHDRAW. The value actually submitted is amount + fee.
     */
    private var amount: Long = 0
    /**
     * Read for every transfer type. Its units follow whatever the caller passed to the factory.
     */
    private var fee: Long = 0
    var walletId = 0
    /**
     * Assigned directly by the factories and not stored in the bundle. An instance that the
     * framework recreates therefore has it uninitialized, and both view callbacks check for that
     * case.
     */
    lateinit var type: TransferType
    /**
     * Optional and set by the caller after creation. If it is left null, every submit call yields
     * null and the user sees the try-again path.
     */
    var service: TransferService? = null
    /**
     * Filled only from a successful WITHDRAW or SEND response. It is appended to the explorer URL
     * when the user taps showBscScanBtn.
     */
    var transactionId = ""
    /**
     * Injected by the factories and used only for the identity-verification branch of
     * handleResult.
     */
    private lateinit var usersRepo: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ana_BottomSheetDialogTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_transfer_dialog,
            container, false
        )
        // Without a type, none of the fields can be read correctly. The empty layout is returned,
        // and onViewCreated dismisses it.
        if (!::type.isInitialized) return view
        // Every factory stores a non-null currency, so the !! holds for sheets built through them.
        cryptoCurrency = requireArguments().getString(currencyKey)!!
        // Each branch reads only the keys its own factory wrote. For example, SEND reads
        // amountDoubleKey and walletIdKey and never reads amountKey.
        when (type) {
            TransferType.TOP_UP -> {
                username = requireArguments().getString(usernameKey)!!
                amount = requireArguments().getLong(amountKey)
                fee = requireArguments().getLong(feeKey)
            }
            TransferType.WITHDRAW -> {
                targetAddress = requireArguments().getString(targetAddressKey)!!
                kycStatus = requireArguments().getString(kycStatusKey)
                amount = requireArguments().getLong(amountKey)
                fee = requireArguments().getLong(feeKey)
            }
            TransferType.SEND -> {
                targetAddress = requireArguments().getString(targetAddressKey)!!
                amountDouble = requireArguments().getDouble(amountDoubleKey)
                walletId = requireArguments().getInt(walletIdKey)
                fee = requireArguments().getLong(feeKey)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This matches the early return in onCreateView: an instance without a type is dismissed
        // instead of being populated.
        if (::type.isInitialized) {
            setupViews()
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun setupViews() {
        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn)
        closeBtn.addPressScaleEffect()

        closeBtn.setOnClickListener { onCloseClick(it) }
        val slider = requireView().findViewById<SlideToConfirmView>(R.id.slider)
        // Registers this dialog as the slider callback. onSlideConfirmed is then the single entry
        // point to startTransaction.
        slider.setData(this)

        val showBscScanBtn = requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn)
        showBscScanBtn.addPressScaleEffect()
        showBscScanBtn.setOnClickListener { onShowBscScanClick(it) }

        // This local shadows the amount field. For SEND it is derived from amountDouble, so
        // 0.1234567 becomes round(123456.7) = 123457 units.
        val amount = when (type) {
            TransferType.SEND -> {
                Currency.ofTicker(
                    Math.round(amountDouble * 1_000_000), cryptoCurrency
                )
            }
            else -> {
                Currency.ofTicker(amount, cryptoCurrency)
            }
        }
        val fee = Currency.ofTicker(fee, cryptoCurrency)
        // Total is amount plus fee in the same currency. For example, 1000 + 50 shows 1050, which
        // is also what TOP_UP and WITHDRAW submit.
        val total: Currency = amount.plus(fee)

        when (type) {
            TransferType.TOP_UP -> {
                requireView().findViewById<TextView>(R.id.title).text =
                    getString(R.string.transfer_dialog_top_up)
                requireView().findViewById<TextView>(R.id.subtitle).text =
                    getString(R.string.transfer_dialog_top_up_description)
                requireView().findViewById<TextView>(R.id.amount).text =
                    amount.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.total).text = total.getValue()
                requireView().findViewById<TextView>(R.id.total2).text =
                    total.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.fee).text =
                    fee.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.tokenSymbol).text = cryptoCurrency
                requireView().findViewById<TextView>(R.id.address).text = "Token Wallet  ·  @$username"
                requireView().findViewById<LinearLayout>(R.id.polygonNetworkBadge).visibility =
                    View.GONE
            }
            TransferType.WITHDRAW -> {
                requireView().findViewById<TextView>(R.id.title).text =
                    getString(R.string.transfer_dialog_cashout)
                requireView().findViewById<TextView>(R.id.subtitle).text =
                    getString(R.string.transfer_dialog_cashout_description)
                requireView().findViewById<TextView>(R.id.amount).text =
                    amount.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.total).text = total.getValue()
                requireView().findViewById<TextView>(R.id.total2).text =
                    total.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.fee).text =
                    fee.getValueWithCurrency()
                requireView().findViewById<TextView>(R.id.tokenSymbol).text = cryptoCurrency
                requireView().findViewById<TextView>(R.id.address).text = targetAddress
                requireView().findViewById<LinearLayout>(R.id.polygonNetworkBadge).visibility =
                    View.VISIBLE
            }
            TransferType.SEND -> {
                requireView().findViewById<TextView>(R.id.title).text =
                    getString(R.string.transfer_dialog_cashout)
                requireView().findViewById<TextView>(R.id.subtitle).text =
                    getString(R.string.transfer_dialog_cashout_description)
                requireView().findViewById<TextView>(R.id.amount).text =
                    amount.getValueWithCurrency()
                // The fee is added into the displayed total only when the send currency equals the
                // configured fee currency. Otherwise the fee is described as withheld, and the
                // total equals the amount alone.
                if (cryptoCurrency == AppConfig2.feeCurrency()) {
                    requireView().findViewById<TextView>(R.id.fee).text =
                        fee.getValueWithCurrency()
                    requireView().findViewById<TextView>(R.id.total).text = total.getValue()
                    requireView().findViewById<TextView>(R.id.total2).text =
                        total.getValueWithCurrency()
                } else {
                    // In this branch the labels bnbFee and bnbMarketStandardFee are made visible,
                    // and the fee value itself is never shown.
                    requireView().findViewById<TextView>(R.id.fee).text =
                        getString(R.string.transfer_dialog_fees_withholding)
                    requireView().findViewById<TextView>(R.id.total).text =
                        amount.getValue()
                    requireView().findViewById<TextView>(R.id.total2).text =
                        amount.getValueWithCurrency()
                    requireView().findViewById<TextView>(R.id.bnbFee).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.bnbMarketStandardFee).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tokenSymbol).text = cryptoCurrency
                requireView().findViewById<TextView>(R.id.address).text = targetAddress
                requireView().findViewById<LinearLayout>(R.id.polygonNetworkBadge).visibility =
                    View.VISIBLE
            }
        }

        // timing
        val withdrawDelay =
            RemoteConfigHelper.getRemoteConfigIntOrDefault("internal_withdraw_delay_seconds", 86400) / 60
        // The remote value is in seconds and is converted to minutes above, then split here. The
        // default 86400 gives 1440 minutes, which is 24 hours and 0 minutes. A value of 5400 gives
        // 90 minutes, which is 1 hour and 30 minutes.
        val hoursPending = withdrawDelay / 60
        val minutesPending = withdrawDelay % 60

        val withdrawalTiming = StringBuilder()

        // Each unit label appears only when it is non-zero. With the default, only "24h" shows,
        // and the description text reads 24 followed by the hours string.
        if (hoursPending > 0) {
            requireView().findViewById<TextView>(R.id.hoursPending).text = "${hoursPending}h"
            requireView().findViewById<TextView>(R.id.hoursPending).visibility = View.VISIBLE
            withdrawalTiming.append("$hoursPending\u00a0${getString(R.string.transfer_dialog_hours)}")
        } else {
            requireView().findViewById<TextView>(R.id.hoursPending).visibility = View.GONE
        }
        if (minutesPending > 0) {
            requireView().findViewById<TextView>(R.id.minutesPending).text = "${minutesPending}m"
            requireView().findViewById<TextView>(R.id.minutesPending).visibility = View.VISIBLE
            // A separator space is added only when both parts are present, so 5400 seconds
            // produces the hours part, a space, then the minutes part. Non-breaking spaces keep
            // each number next to its unit.
            if (hoursPending > 0) {
                withdrawalTiming.append(" ")
            }
            withdrawalTiming.append("$minutesPending\u00a0${getString(R.string.transfer_dialog_minutes)}")
        } else {
            requireView().findViewById<TextView>(R.id.minutesPending).visibility = View.GONE
        }
        // If the delay is under one minute, both parts are zero and the description receives an
        // empty timing string.
        requireView().findViewById<TextView>(R.id.withdrawalDescription).text =
            getString(R.string.withdrawal_description, withdrawalTiming.toString())
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onShowBscScanClick(view: View) {
        // transactionId may still be empty here if the response carried none, though in that case
        // the button is hidden.
        AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.bscScanTransactionUrl() + transactionId)
        dismissAllowingStateLoss()
    }

    override fun dismiss() {
        // The outer check uses the nullable view, so dismissing before the view exists skips the
        // tab switch. requireView is reached only when a view is present.
        if (view?.findViewById<LinearLayout>(R.id.transactionInProgressLayout) != null) {
            if (requireView().findViewById<LinearLayout>(R.id.transactionInProgressLayout).visibility == View.VISIBLE) {
                (activity as MainActivityTabBar).openRewardsTab()
            }
        }
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (view?.findViewById<LinearLayout>(R.id.transactionInProgressLayout) != null) {
            // Unlike dismiss, this also treats a visible withdrawInProgressLayout as a finished
            // transfer. Either layout being visible makes the host open its rewards tab before the
            // sheet closes.
            if (requireView().findViewById<LinearLayout>(R.id.transactionInProgressLayout).visibility == View.VISIBLE || requireView().findViewById<LinearLayout>(
                    R.id.withdrawInProgressLayout
                )
                    .visibility == View.VISIBLE
            ) {
                (activity as MainActivityTabBar).openRewardsTab()
            }
        }
        super.dismissAllowingStateLoss()
    }

    override fun onSlideConfirmed() {
        startTransaction()
    }

    private fun startTransaction() {
        val summaryLayout: LinearLayout = requireView().findViewById(R.id.summaryLayout)
        // The summary is visible only before the first confirmation and is hidden immediately.
        // Repeated slide confirmations therefore start at most one request per sheet.
        if (summaryLayout.visibility == View.VISIBLE) {
            summaryLayout.visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.loadingState).visibility =
                View.VISIBLE
            try {
                // A fresh scope is created for each confirmation. Exceptions thrown inside the
                // launched coroutine go to the empty handler and are dropped, while the try block
                // only covers creating and launching it.
                val scope =
                    CoroutineScope(
                        Dispatchers.Default + SupervisorJob() +
                            CoroutineExceptionHandler { _, _ -> }
                    )
                scope.launch {
                    when (type) {
                        TransferType.TOP_UP -> {
                            submitTopUp()
                        }
                        TransferType.WITHDRAW -> {
                            submitWithdraw()
                        }
                        TransferType.SEND -> {
                            // The amount is scaled exactly as in setupViews before conversion to a
                            // wei string, so the submitted value matches the displayed one.
                            val apiResult = service?.send(
                                walletId,
                                targetAddress,
                                cryptoCurrency,
                                AppUtils.toWeiString(Math.round(amountDouble * 1_000_000))
                            )
                            // View changes must run on the main thread. The isAdded check stops
                            // the callbacks from touching the view or the activity once the sheet
                            // has been detached during the request.
                            withContext(Dispatchers.Main) {
                                if (!isAdded) return@withContext
                                // Here a null result means either no service or no response. The
                                // user is offered a retry dialog, and the sheet closes.
                                if (apiResult == null) {
                                    (activity as MainActivityTabBar)
                                        .showDialog(TryAgainDialog.newInstance(null))
                                    dismissAllowingStateLoss()
                                } else if (apiResult.status == Status.SUCCESS) {
                                    val transactionResponse =
                                        apiResult.data!! as TransferResponse
                                    // When a transaction id is present, it is stored and the
                                    // explorer button is shown. When it is missing, the button
                                    // stays hidden, so onShowBscScanClick never runs with an empty
                                    // id.
                                    if (!TextUtils.isEmpty(transactionResponse.result!!.transactionId)) {
                                        transactionId = transactionResponse.result!!.transactionId!!
                                        requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).visibility =
                                            View.VISIBLE
                                    } else {
                                        requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).visibility =
                                            View.GONE
                                    }
                                    requireView().findViewById<LinearLayout>(R.id.loadingState).visibility =
                                        View.INVISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.transactionInProgressLayout).visibility =
                                        View.VISIBLE
                                    // Auto-dismiss after 3000 ms. transactionInProgressLayout is
                                    // visible at that point, so dismissAllowingStateLoss also
                                    // opens the rewards tab.
                                    Handler().postDelayed({
                                        dismissAllowingStateLoss()
                                    }, 3000)
                                } else {
                                    handleResult(apiResult)
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    private suspend fun submitTopUp() {
        // Amount and fee are combined before submission. A 1000 amount with a 50 fee sends 1050.
        val apiResult = service?.topUp(amount + fee, cryptoCurrency)
        withContext(Dispatchers.Main) {
            if (!isAdded) return@withContext
            if (apiResult == null) {
                (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(null))
                dismissAllowingStateLoss()
            } else if (apiResult.status == Status.SUCCESS) {
                requireView().findViewById<LinearLayout>(R.id.loadingState).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.transactionInProgressLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).visibility =
                    View.GONE
                Handler().postDelayed({
                    dismissAllowingStateLoss()
                }, 3000)
            } else {
                handleResult(apiResult)
            }
        }
    }

    private suspend fun submitWithdraw() {
        // Like top-up, this submits amount + fee, for example 1000 + 50 = 1050, together with the
        // address read from the arguments.
        val apiResult = service?.withdraw(
            targetAddress, amount + fee, cryptoCurrency
        )
        withContext(Dispatchers.Main) {
            if (!isAdded) return@withContext
            if (apiResult == null) {
                (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(null))
                dismissAllowingStateLoss()
            } else if (apiResult.status == Status.SUCCESS) {
                // Assumes a successful withdraw carries a TransferResponse with a non-null result.
                // The casts and !! fail if it does not.
                val transactionResponse = apiResult.data!! as TransferResponse
                if (!TextUtils.isEmpty(transactionResponse.result!!.transactionId)) {
                    transactionId = transactionResponse.result!!.transactionId!!
                    requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<BigInfoButtonView>(R.id.showBscScanBtn).visibility =
                        View.GONE
                }
                // Withdraw shows withdrawInProgressLayout instead of transactionInProgressLayout.
                // dismissAllowingStateLoss checks both, so the rewards tab still opens after the
                // delay.
                requireView().findViewById<LinearLayout>(R.id.loadingState).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.transactionInProgressLayout).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.withdrawInProgressLayout).visibility =
                    View.VISIBLE
                Handler().postDelayed({
                    // Unlike the other two delayed dismissals, this one checks isAdded first, so
                    // nothing runs if the sheet was already closed.
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }, 3000)
            } else {
                handleResult(apiResult)
            }
        }
    }

    /**
     * Maps a failed result to exactly one follow-up sheet or dialog, or to none for 1045. It
     * always ends by dismissing this sheet.
     */
    private fun handleResult(result: ApiResult<*>) {
        // Network errors are matched first, so they never reach the error-code table even when
        // data is present.
        if (result.status == Status.ERROR && result.isNetworkError) {
            (activity as MainActivityTabBar).showSheet(AutoDismissDialog.create())
        } else if (result.data != null) {
            // Assumes any non-null data is a BaseResponse. Codes not listed here fall through to
            // TryAgainDialog, which receives the code.
            when (val errorCode = (result.data!! as BaseResponse).errorCode) {
                1042 -> {
                    (activity as MainActivityTabBar).showDialog(SimpleDialogFragment.create())
                }
                1055 -> {
                    (activity as MainActivityTabBar).showDialog(
                        CloseButtonDialog.createInstance()
                    )
                }
                1076 -> {
                    (activity as MainActivityTabBar).showDialog(InfoDialog.newInstance())
                }
                1044 -> {
                    // kycStatus is set only for WITHDRAW, so TOP_UP and SEND always take the
                    // VerifyIdentityDialog branch. That branch needs usersRepo, which only the
                    // factories set.
                    val fragmentRef = if (TextUtils.equals(kycStatus, "declined")) {
                        VerifyIdentityAgainDialog.create()
                    } else {
                        VerifyIdentityDialog.create(usersRepo.getUserOrEmpty().id)
                    }
                    (activity as MainActivityTabBar).showDialog(fragmentRef)
                }
                1045 -> {
                    // closes without showing a dialog
                }
                else -> {
                    (activity as MainActivityTabBar).showDialog(
                        TryAgainDialog.newInstance(
                            errorCode
                        )
                    )
                }
            }
        } else {
            (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(null))
        }
        // By the time this runs only the loading state is showing, not an in-progress layout, so
        // closing here does not switch tabs.
        dismissAllowingStateLoss()
    }

    companion object {
        enum class TransferType {
            TOP_UP, WITHDRAW, SEND
        }

        /**
         * Bundle keys shared by the factories, which write them, and onCreateView, which reads
         * them back. A rename must keep both sides in sync.
         */
        val targetAddressKey: String = "target_address"
        val currencyKey: String = "currency"
        val amountKey: String = "amount"
        val amountDoubleKey: String = "amount_double"
        val kycStatusKey: String = "kyc_status"
        val feeKey: String = "fee"
        val walletIdKey: String = "wallet_id"
        val usernameKey: String = "username"

        /**
         * Builds a SEND sheet. The Int fee is widened to Long because onCreateView reads every fee
         * with getLong.
         */
        fun createSend(
            walletId: Int,
            targetAddress: String,
            cryptoCurrency: String,
            amountDouble: Double,
            fee: Int,
            usersRepo: UserRepository
        ): TransferDialog {
            val instance: TransferDialog = TransferDialog()
            instance.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            // Type is stored on the instance rather than in the bundle, so it exists only for this
            // object and not for a recreated copy.
            instance.type = TransferType.SEND
            val args: Bundle = Bundle()
            args.putInt(walletIdKey, walletId)
            args.putString(targetAddressKey, targetAddress)
            args.putString(currencyKey, cryptoCurrency)
            args.putDouble(amountDoubleKey, amountDouble)
            args.putLong(feeKey, fee.toLong())
            instance.arguments = args
            instance.usersRepo = usersRepo
            return instance
        }

        fun createTopUp(
            username: String?,
            amount: Long,
            fee: Long,
            cryptoCurrency: String,
            usersRepo: UserRepository
        ): TransferDialog {
            val instance: TransferDialog = TransferDialog()
            instance.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            instance.type = TransferType.TOP_UP
            val args: Bundle = Bundle()
            // A null or empty username is stored as "", so the !! in onCreateView does not fail.
            // The label then ends with "@".
            args.putString(usernameKey, if (TextUtils.isEmpty(username)) "" else username)
            args.putLong(feeKey, fee)
            args.putLong(amountKey, amount)
            args.putString(currencyKey, cryptoCurrency)
            instance.arguments = args
            instance.usersRepo = usersRepo
            return instance
        }

        fun createWithdraw(
            address: String, amount: Long, fee: Long, kycStatus: String?, cryptoCurrency: String,
            usersRepo: UserRepository
        ): TransferDialog {
            val instance: TransferDialog = TransferDialog()
            instance.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            instance.type = TransferType.WITHDRAW
            val args: Bundle = Bundle()
            args.putString(targetAddressKey, address)
            args.putLong(feeKey, fee)
            args.putLong(amountKey, amount)
            args.putString(currencyKey, cryptoCurrency)
            // kycStatus may be null. Bundle stores the null, and onCreateView reads it back as
            // null without !!.
            args.putString(kycStatusKey, kycStatus)
            instance.arguments = args
            instance.usersRepo = usersRepo
            return instance
        }
    }
}
