/*
 * Shows a dialog fragment whose clicks are wired once its view exists: taps on the panel and
 * backdrop are taken without effect, while the text button and the icon both close it through the
 * base class's animated dismissal. getContentView hands the panel back to the base class, and
 * create() builds a plain instance.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class BasicDialog : AnimatedDialogFragment() {

    // Methods
    private fun setWidgets(){
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val dialogBackground = requireView().findViewById<FrameLayout>(R.id.dialogBackground)
        val closeBtn = requireView().findViewById<ButtonView>(R.id.closeBtn)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)

        dialogView.setOnClickListener { onDialogClicked(it) }
        // Tapping the backdrop never closes the dialog through this handler; only the two close
        // controls do.
        dialogBackground.setOnClickListener { onBackgroundClicked(it) }

        closeBtn.setOnClickListener { onCloseClicked(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseIconClicked(it) }
    }


    // Life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setWidgets relies on requireView(), which throws before a view exists, so it runs only
        // after the view has been created.
        setWidgets()
    }


    // AnimatedDialogFragment
    override fun getContentView(): View? = view?.findViewById<FrameLayout>(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558568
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

    private fun onCloseClicked(view: View){
        super.dismissWithAnimation()
    }

    private fun onCloseIconClicked(view: View){
        super.dismissWithAnimation()
    }

    companion object{
        fun create(): BasicDialog {
            return BasicDialog()
        }
    }
}
