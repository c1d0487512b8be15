/*
 * Shows a confirmation screen where the user must type a fixed word before the red delete button
 * becomes usable. The layout binding receives the LogoutViewModel as presenter and the fragment
 * itself. setupViews then wires the input watcher and the button, and observeResult subscribes to
 * the view model's result. A button click calls logout on the view model. When the result arrives
 * with code OK the fragment navigates to the main menu, and any other code only logs the result's
 * message.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.EditTextView
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.databinding.DeleteAccountBinding
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.navigation.ActionOnlyDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState
import app.viewmodel.LogoutViewModel

class DeleteAccountFragment : BaseDataBindingFragment<DeleteAccountBinding>() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, here when the binding is
     * filled in.
     */
    private val viewModel: LogoutViewModel by viewModel()

    // Text the user has to type in to enable the delete button
    val DELETE = "DELETE"

    override fun layoutId() = R.layout.fragment_delete_account


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.presenter = viewModel
        vb.fragment = this

        setupViews(vb)
        observeResult()

        return rootView
    }

    private fun observeResult() {
        initObserver(viewModel)
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends with the
        // view and is registered again if the view is recreated.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result.code == UiState.ResultStatus.ResultCode.OK) {
                findNavController().navigateSafely(ActionOnlyDirections.openMainMenu())
            } else {
                logFragmentMessage(result.message)
            }
        }
    }

    private fun setupViews(binding: DeleteAccountBinding) {

        // The string resource takes DELETE as its format argument and is then parsed as HTML, so
        // any markup in the resource renders as styling.
        vb.boldLabel.text = Html.fromHtml(getString(R.string.delete_confirm_text, DELETE))

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        vb.boldTextInput.textChangedListener = object : TextWatcher {
            override fun afterTextChanged(source: Editable) {

                val textOutput = source.toString()
                // This is an exact, case-sensitive match. "delete" or "DELETE " with a trailing
                // space leaves the button disabled. Every edit re-checks, so removing a character
                // drops the state back.
                val state = if (textOutput == DELETE) {
                    ButtonView.STATE_NORMAL
                } else {
                    ButtonView.STATE_DISABLED
                }

                // Typing D, E, L, E, T, E one key at a time sets STATE_DISABLED on the first five
                // edits and STATE_NORMAL only on the sixth.
                vb.deleteButton.applyState(state)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        }

        vb.boldTextInput.setupInput(
            R.string.input_label_confirm,
            R.string.profile_name_hint,
            EditTextView.InputMode.TEXT,
            5
        )

        vb.boldTextInput.setHint(getString(R.string.text_type_in_x, DELETE))

        vb.deleteButton.setContentColor(ContextCompat.getColor(requireContext(), R.color.red))

        vb.deleteButton.setOnClickListener {
            onDeleteClicked()
        }
    }

    private fun onDeleteClicked() {
        // The outcome reaches the fragment only through viewModel.result, which observeResult
        // handles.
        viewModel.logout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
