/*
 * Shows an energy amount with a switch that turns energy use on or off, and reports each change to
 * EnergyToggleListener. create sets energy, battery state and listener before the view exists, and
 * setWidgets then reads them once from onViewCreated. The dialog closes through
 * dismissWithAnimation from the background, the close button, the buy button or shortly after a
 * toggle. It also closes through dismissAllowingStateLoss when an AdHandler callback completes.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.AdHandler
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.SwitchCustomWidth
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import app.util.AppUtils

class EnergyDialog : AnimatedDialogFragment(), AdHandler.AdCallback {

	companion object {
		fun create(energy: Int, batteryEnabled: Boolean, callback: EnergyToggleListener): EnergyDialog =
			EnergyDialog().apply {
				this.energy = energy
				this.batteryInUse = batteryEnabled
				this.listener = callback
			}
	}

	var energy: Int = 0
	var batteryInUse: Boolean = false
	var listener: EnergyToggleListener? = null

	/**
	 * Keeps the switch row's background and label in step with the switch state; both branches
	 * only swap resources.
	 */
	private fun updateSwitcher(batteryEnabled: Boolean) = when (batteryEnabled) {
		true -> {
			requireView().findViewById<LinearLayout>(R.id.switcherLayout).setBackgroundResource(2131232161)
			requireView().findViewById<TextView>(R.id.switcherText).text = getString(2132017953)
		}
		false -> {
			requireView().findViewById<LinearLayout>(R.id.switcherLayout).setBackgroundResource(2131232254)
			requireView().findViewById<TextView>(R.id.switcherText).text = getString(2132017955)
		}
	}

	private fun setWidgets() {
		requireView().findViewById<FrameLayout>(R.id.backgroundView).setOnClickListener { super.dismissWithAnimation() }
		// Consume taps on the dialog body so they don't reach the background
		requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { }

		requireView().findViewById<ImageView>(R.id.closeBtn).apply {
			this.addPressScaleEffect()
			setOnClickListener { super.dismissWithAnimation() }
		}

		requireView().findViewById<ButtonView>(R.id.buyEnergyBtn).apply {
			this.addPressScaleEffect()
			setOnClickListener {
				(activity as MainActivityTabBar).homeFragment?.selectTab(TabBar.earnPosition)
				super.dismissWithAnimation()
			}
		}

		requireView().findViewById<TextView>(R.id.energyAmount).text = AppUtils.formatAmount(energy)

		// With zero energy the whole switch row is hidden, so there is nothing to toggle.
		if (energy == 0) {
			requireView().findViewById<LinearLayout>(R.id.switcherLayout).visibility = View.GONE
		}

		// The switch starts checked and its listener is attached afterwards, so setting isChecked
		// here does not call onEnergySwitched; the row is painted for the on state to match.
		updateSwitcher(true)
		requireView().findViewById<SwitchCustomWidth>(R.id.energySwitch).apply {
			isChecked = true
			// Each change repaints the row, tells the listener, then schedules a dismiss 300 ms
			// later on the current thread's looper.
			setOnCheckedChangeListener { _, isOn ->
				updateSwitcher(isOn)
				listener?.onEnergySwitched(isOn)
				// Close the dialog after a short delay
				Handler().postDelayed(
					{
						dismissWithAnimation()
					},
					300L
				)
			}
		}

		requireView().findViewById<LinearLayout>(R.id.batteryInUsedLayout).visibility =
			if (batteryInUse) View.VISIBLE else View.GONE
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setWidgets()
	}

	override fun getLayoutResId(): Int = 2131558514

	override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

	/**
	 * Uses dismissAllowingStateLoss so the dialog can still close if the callback arrives after
	 * the host has saved its state.
	 */
	override fun onComplete() {
		dismissAllowingStateLoss()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	interface EnergyToggleListener {
		fun onEnergySwitched(enabled: Boolean)
	}
}
