/*
 * Tells the user to try again and can show a numeric error code. The code travels through the
 * fragment arguments and is reloaded in onViewCreated, where it decides whether the code line is
 * shown. The single try-again button just closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.dialog_try_again.*

class TryAgainDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_try_again

    override fun getContentView(): View? = dialogView

    companion object {
        private const val ARG_ERROR_CODE = "error_code"

        /**
         * The code may be null. It is kept in the arguments and only read once the view is created.
         */
        fun newInstance(errorCode: Int?): TryAgainDialog {
            val dialog = TryAgainDialog()
            dialog.setErrorCode(errorCode)
            return dialog
        }
    }

    private var errorCode: Int? = null

    fun setErrorCode(errorCode: Int?) {
        this.errorCode = errorCode
        val args = arguments ?: Bundle().also { arguments = it }
        // Null clears the stored key, so a later view creation keeps the field null and hides the
        // code line.
        if (errorCode != null) args.putInt(ARG_ERROR_CODE, errorCode) else args.remove(ARG_ERROR_CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt on a missing key would yield 0, so the field is only replaced when the key is
        // present.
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

        tryAgainBtn.setOnClickListener {
            onTryAgainClick(it)
        }

        // Only a positive code is shown: 7 becomes the formatted string with "7", while 0,
        // negatives and null hide the text.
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

    private fun onTryAgainClick(view: View) {
        dismissWithAnimation()
    }
}
