/*
 * Shows a dialog whose only way out through these handlers is the close icon. The icon gets the
 * press-scale effect and triggers the base class's animated dismissal, while the panel and
 * backdrop take taps and ignore them. Widgets are looked up and wired in onViewCreated, and
 * create() returns a new instance.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R

class CloseIconDialog : AnimatedDialogFragment() {

    // Methods
    private fun setWidgets(){
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val dialogBackground = requireView().findViewById<FrameLayout>(R.id.dialogBackground)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)

        dialogView.setOnClickListener { onDialogClicked(it) }
        // With this handler doing nothing, tapping the backdrop leaves the dialog open.
        dialogBackground.setOnClickListener { onBackgroundClicked(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseIconClicked(it) }
    }


    // Life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }


    // AnimatedDialogFragment
    override fun getContentView(): View? = view?.findViewById<FrameLayout>(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558541
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // On Widget Clicked
    private fun onDialogClicked(view: View){
        // Do nothing...
    }

    private fun onBackgroundClicked(view: View){
        // Do nothing...
    }

    /**
     * Reached only from the close icon's listener set in setWidgets.
     */
    private fun onCloseIconClicked(view: View){
        super.dismissWithAnimation()
    }

    companion object{
        fun create(): CloseIconDialog {
            return CloseIconDialog()
        }
    }
}
