package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.dialog_try_again.*

class TryAgainDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_try_again

    override fun getContentView(): View? = dialogView

    companion object {
        /**
         * The code may be null. It is held in a field until the view is created.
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        // This is the only way to close the dialog, and it always dismisses with the animation. No
        // background listener is set here.
        tryAgainBtn.setOnClickListener {
            onTryAgainClick(it)
        }

        // A positive code appears as formatted text. Null, zero or negative values hide the label
        // entirely.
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
