/*
 * Collects an email address, checks its format locally and only then asks the view model to check
 * it, with the view model's result deciding which dialog appears. onCreateView binds the view
 * model and fragment into the layout, wires the input and button, and then starts observing the
 * result. Success shows a message dialog that leads back, and failure shows a dialog through the
 * hosting activity.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.databinding.ResetPasswordBinding
import app.dialog.CloseDialogFragment
import app.dialog.TryAgainDialog
import app.image.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import app.util.AppUtils
import app.viewmodel.EmailCheckViewModel

class ResetPasswordFragment : BaseDataBindingFragment<ResetPasswordBinding>() {

    private val viewModel: EmailCheckViewModel by viewModel()

    override fun layoutId() = R.layout.fragment_reset_password

    /**
     * The result observer is tied to viewLifecycleOwner, so it stops receiving updates when the
     * view is destroyed, and a recreated view registers a new one.
     */
    private fun observeViewModel() {
        super.initObserver(viewModel)

        viewModel.getResult().observe(viewLifecycleOwner, Observer {
            // Only the OK code counts as success, and every other code falls through to the error
            // branch.
            if (it.code == UiState.ResultStatus.ResultCode.OK) {
                // Confirming this dialog goes back; activity?. skips the call if the fragment is
                // no longer attached.
                DialogUtils.showMessageDialog(
                    requireContext(), getString(R.string.text_email_sent),
                    getString(R.string.text_email_sent_description), getString(R.string.text_ok)
                ) { _, _ ->
                    activity?.onBackPressed()
                }
            }
            else {
                // Error code 1000 gets its own dialog, every other error the generic one
                if (it.errorCode == 1000){
                    (activity as MainActivityTabBar).showDialog(CloseDialogFragment.newInstance())
                }
                else {
                    (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(it.errorCode))
                }
            }
        })
    }

    private fun setupViews(view: View) {
        view.findViewById<EditTextView>(R.id.email).setupInput(R.string.email, R.string.default_email_text, EditTextView.InputMode.EMAIL, 5)

        view.findViewById<ButtonView>(R.id.resetPasswordBtn).setOnClickListener {
            // The text is read again on each click, so the current input is used, and text that
            // fails the format check never reaches the view model.
            if (AppUtils.isValidEmail(view.findViewById<EditTextView>(R.id.email).text)) {
                viewModel.checkEmail(view.findViewById<EditTextView>(R.id.email).text)
            }
            else {
                view.findViewById<EditTextView>(R.id.email).showErrorTitle()
            }
        }
    }

    /**
     * setupViews needs the inflated root, and the non-null assertion throws if the base call
     * returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        setupViews(rootView!!)
        observeViewModel()
        return rootView
    }
}
