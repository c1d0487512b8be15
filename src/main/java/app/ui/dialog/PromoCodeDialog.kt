/*
 * Shows a bottom sheet where the user enters a promo code, prefilled from the fragment arguments,
 * and redeems it through the user repository. Submitting reads the trimmed field on the main
 * thread and checks the voucher on a background scope. If the check succeeds, the reward type
 * decides the next step: claim at once and show the reward, or hand the voucher to a separate
 * claim sheet. Failures come back as error text on the input. The repository fields must be set
 * before the sheet is shown, which newInstance does.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import remote.api.ApiResult
import com.syvaza.android.remote.response.user.CheckVoucherResponse
import com.syvaza.android.remote.response.user.ClaimVoucherResponse
import com.syvaza.arc8.android.app.R
import app.dialog.VoucherRewardDialog
import app.image.RemoteMapper
import com.syvaza.arc8.android.app.model.user.VoucherReward
import app.nav.util.addPressScaleEffect
import app.repository.UserRepository
import app.repository.WalletRepository
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PromoCodeDialog : ViewCacheSheetFragment() {

    companion object Factory {
        private val promoCodeArgKey = "promo_code"

        fun getArgumentKey(): String {
            return promoCodeArgKey
        }

        /**
         * The code travels in the arguments Bundle, so the system keeps it if it re-creates the
         * fragment. The repositories are only assigned to fields and are not kept that way.
         */
        fun newInstance(
            promoCode: String,
            usersRepo: UserRepository,
            walletRepo: WalletRepository,
        ): PromoCodeDialog {
            val promoDialog = PromoCodeDialog()
            promoDialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val args = Bundle()
            args.putString(getArgumentKey(), promoCode)
            promoDialog.arguments = args

            promoDialog.usersRepo = usersRepo
            promoDialog.walletRepo = walletRepo

            return promoDialog
        }
    }

    /**
     * Starts empty and is filled from the arguments in onCreateView, before setupViews copies it
     * into the input.
     */
    private var promoCode: String = ""
    /**
     * Set only by newInstance. onViewCreated checks this field to detect a fragment built any
     * other way.
     */
    lateinit var usersRepo: UserRepository
    lateinit var walletRepo: WalletRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, 2132083008)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Called here because the dialog object exists only from this point on.
        expandOnShow(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(2131558456, container, false).also {
        // The non-null assertion throws if the Bundle lacks the key, so the sheet must be built
        // through newInstance.
        promoCode = requireArguments().getString(promoCodeArgKey)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // A fragment re-created by the system uses the no-argument constructor, so this field
        // stays unset. The sheet closes rather than crash later on submit.
        if (!this::usersRepo.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

    private fun setupViews() {
        val closeBtnView = requireView().findViewById<ImageView>(R.id.closeBtn)
        closeBtnView.addPressScaleEffect()
        closeBtnView.setOnClickListener { dismissAllowingStateLoss() }

        val useVoucherCodeView = requireView().findViewById<ButtonView>(R.id.useVoucherCode)
        useVoucherCodeView.addPressScaleEffect()
        useVoucherCodeView.setOnClickListener { submitPromoCode() }

        val promoCodeInputView = requireView().findViewById<EditTextView>(R.id.promoCode)
        promoCodeInputView.setupInput(2132018443, 2132017786, EditTextView.InputMode.TEXT, 6)
        promoCodeInputView.text = promoCode
        promoCodeInputView.requestInputFocus()
    }

    private fun submitPromoCode() {
        // Each press starts a new scope that nothing cancels. Work that ends after dismissal is
        // guarded by the isAdded and view null checks below.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            // Views may only be touched on the main thread. A null result, when the view is
            // already gone, ends the coroutine without a network call.
            val code = withContext(Dispatchers.Main) {
                val promoCodeInputView = view?.findViewById<EditTextView>(R.id.promoCode)
                    ?: return@withContext null
                promoCodeInputView.text.trim().toString()
            } ?: return@launch
            handleVoucherCheckResult(usersRepo.checkVoucher(code))
        }
    }

    /**
     * Success needs both a SUCCESS status and a voucher in the result. Any other outcome,
     * including success with no voucher, takes the error branch.
     */
    private suspend fun handleVoucherCheckResult(apiResult: ApiResult<CheckVoucherResponse>) {
        if (apiResult.status == ApiResult.Status.SUCCESS
            && apiResult.data!!.result!!.voucher != null
        ) {
            // Skips all handling if the fragment was detached while the check ran.
            if (isAdded) {
                val voucher = RemoteMapper.toVoucher(
                    apiResult.data!!.result!!.voucher!!
                )
                // Copies the voucher-level reward type onto rewardDetails, so code that reads
                // rewardDetails later sees the same type.
                voucher.rewardDetails.type = voucher.rewardType
                val rewardType = voucher.rewardDetails.type
                when (rewardType) {
                    // Claims straight away with a null second argument. The code is read from the
                    // input again, and the claim is skipped if the view is gone.
                    VoucherReward.RewardType.VIRTUAL_GMEE_TOKEN.name -> {
                        withContext(Dispatchers.Main) {
                            view?.findViewById<EditTextView>(R.id.promoCode)?.text?.trim()?.toString()
                        }?.also { code ->
                            handleClaimResult(usersRepo.claimVoucher(code, null))
                        }
                    }

                    // Closes this sheet and opens ClaimVoucherDialog with the same repositories
                    // and the mapped voucher. The cast assumes the host activity is
                    // MainActivityTabBar.
                    VoucherReward.RewardType.GMEE_TOKEN.name -> {
                        withContext(Dispatchers.Main) {
                            dismissAllowingStateLoss()
                            // The repositories and voucher are set as fields right after
                            // newInstance, in the same way this sheet receives its own.
                            val dialog = ClaimVoucherDialog.newInstance()
                            dialog.usersRepo = usersRepo
                            dialog.walletRepo = walletRepo
                            dialog.voucher = voucher
                            (activity as MainActivityTabBar).showSheet(dialog)
                        }
                    }

                    else -> {

                    }
                }
            }
        } else {
            // Error codes not listed fall back to a generic message.
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    val promoCodeInputView = requireView().findViewById<EditTextView>(R.id.promoCode)

                    // Error codes returned by the voucher check, each with its own message
                    val errorMessage = when (apiResult.code) {
                        1049 -> 2132018092
                        1050 -> 2132018349
                        1051 -> 2132018279
                        else -> 2132017784
                    }

                    promoCodeInputView.showError(getString(errorMessage))
                }
            }
        }
    }

    /**
     * All of this runs on the main thread and returns early when detached, so requireView below
     * has a view to return.
     */
    private suspend fun handleClaimResult(apiResult: ApiResult<ClaimVoucherResponse>) {
        withContext(Dispatchers.Main) {
            if (!isAdded) {
                return@withContext
            }
            // Only a success that carries a reward closes the sheet. A success without a reward
            // falls through to the error checks.
            if (apiResult.status == ApiResult.Status.SUCCESS) {
                val response = apiResult.data!!.result!!
                if (response.reward != null) {
                    val voucherReward = RemoteMapper.toVoucherReward(
                        response.reward!!
                    )

                    // Other reward types close the sheet without showing a reward dialog.
                    if (voucherReward.type == VoucherReward.RewardType.VIRTUAL_GMEE_TOKEN.name) {
                        (activity as MainActivityTabBar).also {
                            it.showDialog(VoucherRewardDialog.create(voucherReward))
                        }
                    }
                    dismissAllowingStateLoss()
                    return@withContext
                }
            }
            // 1052: the promo code has already been used
            if (apiResult.data?.errorCode == 1052) {
                requireView().findViewById<EditTextView>(R.id.promoCode)
                    .showError(getString(R.string.msg_promo_code_already_used))
                return@withContext
            }

            // Any failure other than 1052 shows the invalid-code message.
            requireView().findViewById<EditTextView>(R.id.promoCode)
                .showError(getString(R.string.msg_promo_code_invalid))
        }
    }
}
