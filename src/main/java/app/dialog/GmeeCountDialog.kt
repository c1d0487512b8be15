/*
 * Shows a gmee count and offers two routes: play, which asks the host MainActivityTabBar to
 * showTab, and top up, which opens its inventory tab. Both routes and the close button end with
 * dismissWithAnimation. Taps on the dialog body and background are swallowed, so nothing else
 * closes it.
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
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class GmeeCountDialog : AnimatedDialogFragment() {

	companion object {
		fun newInstance(gmeeCount: Int) =
			GmeeCountDialog().apply { this.gmeeCount = gmeeCount }
	}

	/**
	 * Set through newInstance and formatted once by setWidgets when the view is created.
	 */
	private var gmeeCount = 0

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

		// Unlike the close button, play and top up get no press-scale effect.
		requireView().findViewById<ButtonView>(R.id.playBtn).apply {
			setOnClickListener {
				(activity as MainActivityTabBar).showTab()
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<ButtonView>(R.id.topUpBtn).apply {
			setOnClickListener {
				(activity as MainActivityTabBar).showInventoryTab()
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
			this.addPressScaleEffect()
			setOnClickListener { super.dismissWithAnimation() }
		}

		requireView().findViewById<TextView>(R.id.gmeeCount).text = AppUtils.formatAmount(gmeeCount)
	}

	override fun getLayoutResId(): Int = 2131558553

	override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

	/**
	 * Empty override: dismiss() on this dialog does nothing, so closing relies on
	 * dismissWithAnimation.
	 */
	override fun dismiss() {
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
