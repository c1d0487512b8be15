/*
 * Shows a voucher reward read from the fragment arguments. create() packs the VoucherReward into a
 * Bundle, onCreateView inflates the layout and unpacks it, and onViewCreated wires the close
 * buttons and fills in the title and reward view. While the dialog is open it sets the host
 * MainActivityTabBar's action bar animation flag, and after dismissAllowingStateLoss it hides the
 * toolbar. The host must therefore be that activity.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.user.VoucherReward
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.TotalRewardView

class VoucherRewardDialog : AnimatedDialogFragment() {
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var voucherReward: VoucherReward

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates its own layout resource directly without calling super.onCreateView, and
        // the resource differs from the value getLayoutResId returns.
        val rootView: View = inflater.inflate(
            2131558564,
            container,
            false
        )

        // The !! throws if the arguments lack the key. create() always supplies it.
        voucherReward = requireArguments().getParcelable(getArgumentKey())!!

        return rootView
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
        showRewardDetails()
    }

    override fun dismissAllowingStateLoss() {
        // The toolbar is hidden after the base dismissal. If the fragment is no longer attached,
        // getActivity() returns null and the cast throws.
        super.dismissAllowingStateLoss()

        (getActivity() as MainActivityTabBar).setToolbarVisible(false)
    }

    private fun showRewardDetails() {
        // Only the first token decides the title wording: an amountMicroTokens of 1000000 uses the
        // first string and 1000001 uses the second. The whole token list is passed to
        // TotalRewardView.
        if (voucherReward.virtualTokens != null && !voucherReward.virtualTokens!!.isEmpty()) {
            requireView().findViewById<TextView>(R.id.title)!!
                .setText(
                    if (voucherReward.virtualTokens!![0].amountMicroTokens <= 1000000L) voucherReward.virtualTokens!![0].getValue() + " " + getString(2132018306) else voucherReward.virtualTokens!![0].getValue() + " " + getString(
                        2132018308
                    )
                )

            requireView().findViewById<TotalRewardView>(R.id.rewardView)!!.bindRewards(
                Currency(voucherReward.virtualTokens, null),
                TotalRewardView.RewardType.LOSS,
                false,
                false
            )
        } else {
            // In Kotlin "$0" is not a template, since a digit cannot start an identifier, so the
            // title begins with a literal dollar sign and zero. The reward view is left unbound in
            // this branch.
            requireView().findViewById<TextView>(R.id.title)!!.setText("$0 " + getString(2132018306))
        }
    }

    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return 2131558511
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        (getActivity() as MainActivityTabBar).setActionBarAnimate(true)

        val contentView: FrameLayout = requireView().findViewById<FrameLayout?>(R.id.dialogView)!!
        contentView.setOnClickListener(View.OnClickListener { v: View? -> })

        val bgView: FrameLayout = requireView().findViewById(R.id.dialogBackground)!!
        bgView.setOnClickListener(View.OnClickListener { v: View? -> })

        val closeBtn: ButtonView = requireView().findViewById(R.id.closeBtn)!!
        closeBtn.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })

        val closeBtn2: ImageView = requireView().findViewById(R.id.closeBtn2)!!
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener(View.OnClickListener { v: View? -> dismissWithAnimation() })
    }

    companion object {
        private const val ARG_VOUCHER_REWARD = "voucher_reward"

        fun getArgumentKey(): String {
            return ARG_VOUCHER_REWARD
        }

        fun create(voucherReward: VoucherReward): VoucherRewardDialog {
            val dialog: VoucherRewardDialog = VoucherRewardDialog()

            val args: Bundle = Bundle()
            args.putParcelable(getArgumentKey(), voucherReward)
            dialog.setArguments(args)

            return dialog
        }
    }
}
