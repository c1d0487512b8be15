/*
 * Shows a fullscreen sheet where the user types an email address and saves it through
 * UserRepository.updateEmail. Each text change re-checks the trimmed input with
 * AppUtils.isValidEmail, and the submit button's alpha records the result, with 1F for valid and
 * 0.4F otherwise. A submit click reads that alpha, then runs the repository call on a background
 * coroutine and passes the ApiResult to postResult on the main thread. On success it notifies the
 * listener and dismisses; on failure it shows an error message under the field. Build the dialog
 * through newInstance, because usersRepo is only assigned there.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.repository.UserRepository
import app.util.AppUtils
import com.syvaza.android.remote.response.user.GetUserResponse
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.api.ApiResult

class EmailEntryDialog : ViewCacheSheetFragment() {

    /**
     * Assigned only by newInstance; onViewCreated dismisses the dialog when it was never set,
     * because submitEmail reads it.
     */
    lateinit var usersRepo: UserRepository

    /**
     * Called on the main thread only after a successful save, just before the dialog dismisses
     * itself.
     */
    var listener : OnEmailSavedListener? = null

    companion object {
        fun newInstance(usersRepo: UserRepository, callback: OnEmailSavedListener): EmailEntryDialog {
            val dialog = EmailEntryDialog()
            dialog.usersRepo = usersRepo
            dialog.listener = callback
            return dialog
        }
    }

    interface OnEmailSavedListener {
        fun onSaved()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background together with no dimming leaves the inflated layout as
        // the only visible surface.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.disableDimmedBackground()

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_email_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        // Runs after bindViews, so the views are already wired when a dialog without a repository
        // is dismissed.
        if(!::usersRepo.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

    private fun bindViews() {
        requireView().findViewById<ImageView>(R.id.closeBtn).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            onCloseClick(it)
        }

        requireView().findViewById<ButtonView>(R.id.submitBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.submitBtn).setOnClickListener {
            onSubmitClick(it)
        }

        requireView().findViewById<EditTextView>(R.id.emailEditText).run {
            setupInput(
                R.string.enter_email_title,
                R.string.email_entry_error,
                EditTextView.InputMode.EMAIL,
                6
            )

            // Re-checks the input on every edit, so the button's alpha always matches the current
            // text.
            textChangedCallback = object : EditTextView.EditTextCallback {
                override fun onChanged() {
                    updateSubmitState()
                }
            }

            requestInputFocus()
        }

        // Sets the initial state from whatever text the field starts with, before any edit fires
        // the callback.
        updateSubmitState()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View) {
        // the button is fully opaque only while the entered email is valid
        if(requireView().findViewById<ButtonView>(R.id.submitBtn).alpha == 1F) {
            submitEmail()
        }
    }

    fun updateSubmitState() {
        requireView().findViewById<ButtonView>(R.id.submitBtn).run {
            alpha = if(AppUtils.isValidEmail(requireView().findViewById<EditTextView>(R.id.emailEditText).text.trim().toString())) {
                addPressScaleEffect()

                1F
            } else {
                attachTouchListener()

                0.4F
            }
        }
    }

    private fun submitEmail() {
        // The scope is created per submit and is not tied to the fragment. The field is read and
        // the repository is called on the Default dispatcher before postResult moves back to Main.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            val repo = usersRepo
            // Uses the same trim as updateSubmitState, so the value sent is the one that passed
            // validation.
            val email = requireView().findViewById<EditTextView>(R.id.emailEditText).text.trim().toString()

            val result = repo.updateEmail(email)

            postResult(result = result)
        }
    }

    private suspend fun postResult(result: ApiResult<*>) {
        withContext(Dispatchers.Main) {
            if(result.status == ApiResult.Status.SUCCESS) {
                listener?.onSaved()

                dismissAllowingStateLoss()
            } else {
                // Any failure starts with the generic message; only a GetUserResponse carrying
                // errorCode 1018 switches it to error_email_exists.
                var error = R.string.email_entry_error

                if(result.data != null) {
                    if((result.data!! as GetUserResponse).errorCode == 1018) {
                        error = R.string.error_email_exists
                    }
                }

                // The view may already be gone if the dialog closed while the request was running;
                // the error is then dropped.
                val root = view ?: return@withContext
                root.findViewById<EditTextView>(R.id.emailEditText).showError(
                    getString(error)
                )
            }
        }
    }
}
