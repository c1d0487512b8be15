package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.StreakSave
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

import app.nav.util.addPressScaleEffect

/**
 * Streak choice dialog. The listener is optional, and both values are held in fields, not
 * arguments.
 */
class StreakDialog : AnimatedDialogFragment() {
    private var streakSave: StreakSave? = null

    private var listener: Listener? = null

    interface Listener {
        fun onStreakSaved()

        fun onStreakLost()
    }

    companion object Factory {
        fun create(streakSave: StreakSave, listener: Listener?): StreakDialog {
            val dialog = StreakDialog()
            dialog.setStreakSave(streakSave)
            dialog.setListener(listener)
            return dialog
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setStreakSave(streakSave: StreakSave?) {
        this.streakSave = streakSave
    }

    // region layout

    override fun getLayoutResId(): Int = 2131558538

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View? = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region setup

    private fun setWidgets() {
        // The background dismisses on tap. The empty listener on dialogView stops taps inside the
        // card from reaching it.
        requireView().findViewById<FrameLayout>(R.id.backgroundView).setOnClickListener {
            dismissWithAnimation()
        }
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2)
                .addPressScaleEffect()
                .setOnClickListener { dismissWithAnimation() }

        requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setOnClickListener {
            listener?.onStreakSaved()
            dismissWithAnimation()
        }
        // This button dismisses before notifying, the reverse of the save button's order.
        requireView().findViewById<ButtonView>(R.id.loseStreakBtn).setOnClickListener {
            dismissWithAnimation()
            listener?.onStreakLost()
        }
        // A null or unmatched type leaves the save button as the layout defines it.
        when (streakSave?.type) {
            StreakSave.PriceType.CURRENCY -> {
                requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setCurrency(streakSave?.price)
            }
            StreakSave.PriceType.AD -> {
                requireView().findViewById<ButtonView>(R.id.saveStreakBtn).setIcon(2131231753)
            }
        }
        // If streakSave or streak is null, toString on the null value shows the text "null".
        requireView().findViewById<TextView>(R.id.streakCount).text =
                streakSave?.streak?.wins.toString()
        requireView().findViewById<TextView>(R.id.trophies).text =
                streakSave?.trophies.toString()
    }

    // endregion
}
