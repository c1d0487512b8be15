/*
 * Shows an error dialog with an optional numeric code. newInstance keeps the code both in a field
 * and in the fragment arguments. onViewCreated reloads it from the arguments, so it appears again
 * after the system rebuilds the fragment. setWidgets then shows or hides the code line.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.dialog_error_code.*

class ErrorCodeDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_error_code

    override fun getContentView(): View? = dialogView

    companion object {
        private const val ARG_ERROR_CODE = "error_code"

        /**
         * The code may be null. It is kept in the arguments and only read once the view is created.
         */
        fun newInstance(errorCode: Int?): ErrorCodeDialog {
            val dialog = ErrorCodeDialog()
            dialog.setErrorCode(errorCode)
            return dialog
        }
    }

    private var errorCode: Int? = null

    // A null code removes the key instead of storing a value, so onViewCreated leaves errorCode
    // untouched. When the fragment has no arguments yet, a new Bundle is attached.
    fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
        val args = arguments ?: Bundle().also { arguments = it }
        if (errorCode != null) args.putInt(ARG_ERROR_CODE, errorCode) else args.remove(ARG_ERROR_CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is only replaced when the key exists, because getInt returns 0 for a missing
        // key.
        arguments?.takeIf { it.containsKey(ARG_ERROR_CODE) }?.let { errorCode = it.getInt(ARG_ERROR_CODE) }
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        dialogBackground.setOnClickListener {
            // swallow clicks on the background
        }

        closeBtn.setOnClickListener { onCloseButtonClick(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseClick(it) }

        // Only a positive code is shown: 404 becomes the formatted text with "404", while 0, a
        // negative code or null hide the line.
        errorCode?.let { code ->
            if (code > 0) {
                errorCodeText.visibility = View.VISIBLE
                errorCodeText.text = getString(R.string.error_code_format, code.toString())
            } else {
                errorCodeText.visibility = View.GONE
            }
        } ?: run {
            errorCodeText.visibility = View.GONE
        }
    }

    private fun onCloseButtonClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }


}
