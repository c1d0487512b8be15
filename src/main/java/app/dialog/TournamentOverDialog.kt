/*
 * Shows a fixed tournament-over notice with no data or callbacks. The ButtonView closeBtn and the
 * ImageView closeBtn2 both dismiss it with animation, while empty listeners on dialogView and
 * dialogBackground swallow taps so those areas do nothing. Unlike the other dialogs here,
 * dismiss() is not overridden.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.nav.util.addPressScaleEffect

class TournamentOverDialog : AnimatedDialogFragment() {
    companion object Factory {
        fun create(): TournamentOverDialog {
            val dialog = TournamentOverDialog()

            return dialog
        }
    }

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558575
    }

    private fun setWidgets() {
        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener {
            }

        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogBackground)
            .setOnClickListener {
            }

        // This button dismisses the dialog like closeBtn2 does, but it gets no press-scale effect.
        requireView().findViewById<ButtonView>(R.id.closeBtn)
            .setOnClickListener {
                dismissWithAnimation()
            }

        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener {
            dismissWithAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    /**
     * This only delegates to the base class, and no view state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
