/*
 * Asks for a custom URL through an EditTextView with a label and a hint. Its buttons report a
 * choice to the optional UrlCallback and then close the dialog with the animation. Set custom
 * passes the field's current text and set default passes null, while the close icon reports
 * nothing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class CustomUrlDialog : AnimatedDialogFragment() {
    
    companion object Factory {
        /**
         * Stores the callback on the instance; without create the callback stays null and the
         * buttons only close the dialog.
         */
        fun create(callback: CustomUrlDialog.UrlCallback): CustomUrlDialog {
            val instance: CustomUrlDialog = CustomUrlDialog()
            instance.callback = callback
            return instance
        }
    }
    
    override fun getLayoutResId(): Int = R.layout.dialog_custom_url
    
    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)
    
    var callback: UrlCallback? = null

    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {

        requireView().findViewById<EditTextView>(R.id.urlEditText).setupInput(
            R.string.enter_custom_url,
            R.string.enter_custom_url_hint,
            EditTextView.InputMode.TEXT,
            6
        )

        // The empty handler consumes taps on the dialog body; no background listener is set in
        // this dialog.
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { this.onDialogClick(it)}
        requireView().findViewById<ButtonView>(R.id.setCustom).setOnClickListener { this.onSetCustomClick(it)}
        requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
            addPressScaleEffect()
            setOnClickListener {
                this@CustomUrlDialog.onCloseClick(it)
            }
        }
        requireView().findViewById<ButtonView>(R.id.setDefault).setOnClickListener { this.onSetDefaultClick(it)}
    }

    private fun onDialogClick(view: View) {
        
    }

    private fun onSetCustomClick(view: View) {
        // Hands over whatever text the field holds at click time, with no validation here.
        callback?.onUrlSelected(requireView().findViewById<EditTextView>(R.id.urlEditText).text)
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onSetDefaultClick(view: View) {
        callback?.onUrlSelected(null)
        dismissWithAnimation()
    }

    /**
     * Receives either the entered text or null from the default button.
     */
    interface UrlCallback {
        fun onUrlSelected(url: String?)
    }
}
