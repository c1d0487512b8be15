/*
 * Shows the user's streak count formatted into a string resource, with two close controls that
 * both dismiss with the base class's animation. The count travels from create() through the
 * fragment arguments to the streakCount getter. setWidgets reads that getter once, when the view
 * is created.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class StreakCountDialog : AnimatedDialogFragment() {

    /**
     * create() keeps the count in the arguments, which a dialog the system recreates gets back;
     * 6 is shown only when the dialog is built without create().
     */
    private val streakCount get() = arguments?.getInt("streakCount") ?: 6

    companion object {
        fun create(
            streakCount: Int
        ): StreakCountDialog {
            return StreakCountDialog().apply {
                // Kept in the arguments rather than a field, so a recreated dialog still shows it.
                arguments = Bundle().apply { putInt("streakCount", streakCount) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {
        // streakCount fills the resource's format argument, so create(12) shows 12 wherever the
        // resource places it.
        requireView().findViewById<TextView>(R.id.streakCountText).text = getString(2132018392, streakCount)
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { v -> onDialogClick(v) }
        // This listener and the one on the body are empty, so taps on either do nothing here.
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { v -> onBackgroundClick(v) }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { v -> handleCloseButtonClick(v) }
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener { v -> handleCloseClick(v) }
    }

    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558540
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDialogClick(view: View) {
    }

    private fun onBackgroundClick(view: View) {
    }

    /**
     * Both close controls end the same way, with the animated dismiss.
     */
    private fun handleCloseButtonClick(view: View) {
        dismissWithAnimation()
    }

    private fun handleCloseClick(view: View) {
        dismissWithAnimation()
    }
}
