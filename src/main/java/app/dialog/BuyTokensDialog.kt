/*
 * Shows a modal offer to buy tokens. It is built on AnimatedDialogFragment, which inflates the
 * layout from getLayoutResId and animates getContentView. Once the view exists, setWidgets wires
 * every button. Each button closes the dialog through dismissWithAnimation, after either reporting
 * to listener or asking the host activity to open the balance sheet. With cashMode set, the same
 * screen is reworded and its main button reports onBuyCash instead of onBuyGmee.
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
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class BuyTokensDialog : AnimatedDialogFragment() {

	companion object {
		fun newInstance(cashMode: Boolean) =
			BuyTokensDialog().apply { this.cashMode = cashMode }
	}

	/**
	 * Must be set before the view is created, because setWidgets reads it only once, from
	 * onViewCreated.
	 */
	var cashMode = false

	var listener: BuyTokensListener? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setWidgets()
	}

	private fun setWidgets() {
		// Consume taps so the dialog is not closed from outside
		requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {  }
		requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {  }

		requireView().findViewById<ButtonView>(R.id.buyGmeeBtn).apply {
			addPressScaleEffect()
			setOnClickListener {
				listener?.onBuyGmee()
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<BigInfoButtonView>(R.id.howToGetTokensBtn).apply {
			addPressScaleEffect()
			setOnClickListener {
				(activity as MainActivityTabBar).showGmeeBalanceSheet()
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
			addPressScaleEffect()
			setOnClickListener { super.dismissWithAnimation() }
		}

		// This runs after the default wiring, so the buy button's earlier click listener is
		// replaced by this one and the secondary button is hidden.
		if (cashMode) {
			requireView().findViewById<TextView>(R.id.title).text = requireContext().getString(2132018484)
			requireView().findViewById<TextView>(R.id.description).text = requireContext().getString(2132017533)
			requireView().findViewById<ButtonView>(R.id.buyGmeeBtn).setText(requireContext().getString(R.string.button_buy_for_cash))
			requireView().findViewById<BigInfoButtonView>(R.id.howToGetTokensBtn).visibility = View.GONE
			requireView().findViewById<ButtonView>(R.id.buyGmeeBtn).apply {
				visibility = View.VISIBLE
				setOnClickListener {
					listener?.onBuyCash()
					super.dismissWithAnimation()
				}
			}
		}
	}

	override fun getLayoutResId(): Int = 2131558520

	override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

	/**
	 * Empty override: a direct dismiss() call on this dialog does nothing and does not reach the
	 * superclass.
	 */
	override fun dismiss() {
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	interface BuyTokensListener {
		fun onBuyGmee()
		fun onBuyCash()
	}
}
