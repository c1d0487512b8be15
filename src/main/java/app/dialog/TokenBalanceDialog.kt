/*
 * Shows two balances: in-app tokens held in micro units, and a decimal wallet amount. A top-up
 * button reports to TopUpListener. newInstance stores both values in the fragment arguments,
 * onCreateView copies them into fields, and onViewCreated then formats them into the layout. That
 * order matters because setWidgets reads the fields.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class TokenBalanceDialog : AnimatedDialogFragment() {

	companion object {

		val tokensKey = "tokens"
		val bcTokensKey ="bc_tokens"

		/**
		 * Arguments are kept by the fragment system, so the balances survive the dialog being
		 * recreated.
		 */
		fun newInstance(tokens: Long, bcTokens: Double): TokenBalanceDialog {
			return TokenBalanceDialog().apply {
				arguments = Bundle().apply {
					putLong(tokensKey, tokens)
					putDouble(bcTokensKey, bcTokens)
				}
			}
		}
	}

	private var tokens: Long = 0
	private var bcTokens: Double = 0.0

	var listener: TopUpListener? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		// requireArguments throws when no arguments were set; newInstance always sets them.
		tokens = requireArguments().getLong(tokensKey)
		bcTokens = requireArguments().getDouble(bcTokensKey)

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setWidgets()
	}

	private fun setWidgets() {
		// Consume taps on the dialog body
		requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {  }

		requireView().findViewById<ButtonView>(R.id.topUpBtn).apply {
			this.addPressScaleEffect()
			setOnClickListener {
				listener?.onTopUp()
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
			this.addPressScaleEffect()
			setOnClickListener { super.dismissWithAnimation() }
		}

		// tokens is a micro-unit count, converted by Currency.ofMicroTokens before display, while
		// bcTokens is shown through AppUtils.formatDecimal.
		requireView().findViewById<TextView>(R.id.arc8PayTokens).text = Currency.ofMicroTokens(tokens).getValue()
		requireView().findViewById<TextView>(R.id.arc8WalletTokens).text = AppUtils.formatDecimal(bcTokens)
	}

	override fun getLayoutResId(): Int = 2131558551

	override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

	/**
	 * Empty override, so a direct dismiss() call has no effect here.
	 */
	override fun dismiss() {
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	interface TopUpListener {
		fun onTopUp()
	}
}
