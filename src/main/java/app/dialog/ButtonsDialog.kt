/*
 * Wires a dialog that offers two close controls once its view is created. The image control and
 * the text button both get the press-scale effect and both route to dismissWithAnimation, while
 * taps on the panel and backdrop are absorbed without action. getContentView gives the base class
 * the panel, or null when the fragment has no view. create() returns a bare instance.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class ButtonsDialog : AnimatedDialogFragment() {

    // Methods
    private fun setWidgets(){
        val dialogView = requireView().findViewById<FrameLayout>(R.id.dialogView)
        val dialogBackground = requireView().findViewById<FrameLayout>(R.id.dialogBackground)
        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)
        val closeBtn = requireView().findViewById<ButtonView>(R.id.closeBtn)

        dialogView.setOnClickListener { onDialogClicked(it) }
        dialogBackground.setOnClickListener { onBackgroundClicked(it) }

        closeBtn2.addPressScaleEffect()

        // The image control goes to onCloseClicked and the text button goes to onCloseIconClicked;
        // both handlers make the same call, so either control closes the dialog the same way.
        closeBtn2.setOnClickListener { onCloseClicked(it) }

        closeBtn.addPressScaleEffect()

        closeBtn.setOnClickListener { onCloseIconClicked(it) }
    }


    // Life cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, because setWidgets uses requireView(), which throws without
        // one.
        setWidgets()
    }


    // AnimatedDialogFragment
    override fun getContentView(): View? = view?.findViewById<FrameLayout>(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558528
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
        fun create(): ButtonsDialog {
            return ButtonsDialog()
        }
    }
}
