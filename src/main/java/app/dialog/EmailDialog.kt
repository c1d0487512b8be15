/*
 * Shows a modal that displays one email address and offers two ways out: a confirm button that
 * reports back through EmailCallback.onSaved and then closes, and a close icon that only closes.
 * The address and callback are held in fields that create fills before the fragment is shown.
 * onViewCreated then wires the click handlers and writes the address into the text view, so both
 * must be set before the view is built to take effect.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.dialog_email_reminder.view.*

class EmailDialog : AnimatedDialogFragment() {

    private var email: String? = null

    private var callback: EmailCallback? = null

    companion object {
        /**
         * Builds the dialog and stores the address and the callback before any view exists; the
         * address may be null.
         */
        fun create(email: String?, callback: EmailCallback): EmailDialog {
            val dialog = EmailDialog()
            dialog.setEmail(email)
            dialog.setCallback(callback)
            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_email_reminder

    override fun getContentView(): View? = view?.dialogView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
        showEmail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        // Handlers on the card and the background consume taps there. closeBtn confirms, and
        // closeBtn2 only dismisses.
        requireView().dialogView.setOnClickListener { onDialogClick(it) }
        requireView().dialogBackground.setOnClickListener { onBackgroundClick(it) }
        requireView().closeBtn.addPressScaleEffect()
        requireView().closeBtn.setOnClickListener { onConfirmClick(it) }
        requireView().closeBtn2.addPressScaleEffect()
        requireView().closeBtn2.setOnClickListener { onCloseIconClick(it) }
    }

    private fun showEmail() {
        requireView().emailText.text = email
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setCallback(callback: EmailCallback?) {
        this.callback = callback
    }

    // A null callback is skipped, so the dialog still closes.
    private fun onConfirmClick(view: View) {
        callback?.onSaved()
        dismissWithAnimation()
    }

    private fun onCloseIconClick(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClick(view: View) {
        // Intentionally empty to block click propagation
    }

    private fun onBackgroundClick(view: View) {
        // Intentionally empty to block click propagation
    }

    interface EmailCallback {
        fun onSaved()
    }
}
