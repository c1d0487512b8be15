/*
 * Runs the sign-up screen: it builds the email and password fields, sends their text to
 * SignUpViewModel, and reacts to the view model's LiveData by navigating, showing field errors or
 * moving focus. Observers are attached on every onCreateView, while the view itself is inflated
 * once and reused. Email and password are checked in two places: locally when a field loses focus,
 * and by the view model on submit, whose errors come back through getEmailError and
 * getPasswordError. The binding receives both the view model and this fragment, so navigateToLogin
 * and submitSignUp are reachable from it.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.SignUpDirections
import app.nav.util.navigateSafely
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.SignUpBinding
import app.nav.util.hide
import app.nav.util.logFragmentMessage
import remote.api.ApiResult
import app.util.AppUtils
import app.viewmodel.SignUpViewModel
import com.syvaza.arc8.android.app.ui.view.ActionBar
import com.syvaza.arc8.android.app.ui.view.EditTextView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : BaseBindingFragment<SignUpBinding>() {

    private val viewModel: Lazy<SignUpViewModel> = viewModel()
    private inline fun getViewModel() = viewModel.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the cached-view check, so the view model is reset and the observers are tied
        // to the current view lifecycle even when the earlier view is returned.
        observeViewModel()
        // Reuse the view inflated earlier instead of building it again
        if (rootView != null) {
            return rootView
        }
        // Only the first creation gets here, so binding assignments and setupViews run once per
        // inflated view.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = getViewModel()
        vb.fragment = this
        setupViews(rootView!!)
        return rootView
    }

    override fun layoutId(): Int = R.layout.sign_up

    private fun observeViewModel() {
        // Called before any observer is attached, so the observers below start from the reset
        // state.
        getViewModel().reset()

        getViewModel().getSignUpResult().observe(viewLifecycleOwner, Observer {
            // Only ERROR results are logged; other statuses from this LiveData are ignored here.
            if ((it as ApiResult<*>).status == ApiResult.Status.ERROR) {
                logFragmentMessage(it.message)
            }
        })

        getViewModel().getNavigateToVerify().observe(viewLifecycleOwner, Observer {
            if (it as Boolean) {
                // Verify receives the email and password stored in the view model, not the field
                // text, and null for its third argument.
                findNavController().navigateSafely(SignUpDirections.SignUpActions.toVerify(
                        viewModel.value.email,
                        viewModel.value.password,
                        null
                    )
                )
            }
        })

        getViewModel().getSignUpSuccess().observe(viewLifecycleOwner, Observer {
            if ((it as ApiResult<*>).status == ApiResult.Status.SUCCESS) {
                findNavController().navigateSafely(SignUpDirections.SignUpActions.toSuccess())
            }
        })

        getViewModel().getFocusEmail().observe(viewLifecycleOwner, Observer {
            if (it as Boolean) {
                view!!.findViewById<EditTextView>(R.id.email).requestInputFocus()
            }
        })

        getViewModel().getEmailError().observe(viewLifecycleOwner, Observer {
            // A null emission shows nothing and leaves any existing error on the field.
            it?.let {
                view!!.findViewById<EditTextView>(R.id.email).showError(it)
            }
        })

        getViewModel().getPasswordError().observe(viewLifecycleOwner, Observer {
            it?.let {
                view!!.findViewById<EditTextView>(R.id.password).showError(it)
            }
        })
    }

    private fun setupViews(view: View) {
        view.findViewById<ActionBar>(R.id.actionBar).setup(activity, "")

        view.findViewById<EditTextView>(R.id.email).setupInput(
            R.string.email_label, R.string.email_hint, EditTextView.InputMode.EMAIL, EditorInfo.IME_ACTION_NEXT
        )
        // Email uses IME_ACTION_NEXT so the keyboard moves on to the password field, which uses
        // IME_ACTION_DONE.
        view.findViewById<EditTextView>(R.id.email).defocusCallback = EmailDefocusListener(view, this)

        view.findViewById<EditTextView>(R.id.password).setupInput(
            R.string.label_password_minimal_5_characters, R.string.password_hint, EditTextView.InputMode.PASSWORD, EditorInfo.IME_ACTION_DONE
        )
        view.findViewById<EditTextView>(R.id.password).defocusCallback = PasswordDefocusListener(view, this)
        // Pressing Done on the password keyboard submits the same way submitSignUp does, reading
        // both fields' current text.
        view.findViewById<EditTextView>(R.id.password).setViewToClickOnDone(View.OnClickListener {
            getViewModel().signUp(
                view.findViewById<EditTextView>(R.id.email).text,
                view.findViewById<EditTextView>(R.id.password).text
            )
        })

        // Both buttons are in the layout but hidden on this screen.
        view.findViewById<TextView>(R.id.loginBtn).hide()
        view.findViewById<CardView>(R.id.createAccountBtn).hide()
    }

    fun navigateToLogin() {
        findNavController().navigateSafely(SignUpDirections.SignUpActions.toLogin())
    }

    fun submitSignUp() {
        // Uses view!!, so this must only be called while the fragment has a view.
        getViewModel().signUp(
            view!!.findViewById<EditTextView>(R.id.email).text,
            view!!.findViewById<EditTextView>(R.id.password).text
        )
    }

    /**
     * Checks the email text when the field loses focus and shows msg_invalid_email if AppUtils
     * rejects it.
     */
    class EmailDefocusListener(private val view: View, private val fragment: SignUpFragment) :
        EditTextView.EditTextCallback {

        override fun onChanged() {
            // Empty text is skipped, so leaving the field blank shows no error until the view
            // model validates on submit.
            if (!TextUtils.isEmpty(view.findViewById<EditTextView>(R.id.email).text)) {
                if (!AppUtils.isValidEmail(view.findViewById<EditTextView>(R.id.email).text)) {
                    view.findViewById<EditTextView>(R.id.email).showError(fragment.getString(R.string.msg_invalid_email))
                }
            }
        }
    }

    class PasswordDefocusListener(private val view: View, private val fragment: SignUpFragment) :
        EditTextView.EditTextCallback {

        /**
         * The same check as the email listener, applied to the password field.
         */
        override fun onChanged() {
            if (!TextUtils.isEmpty(view.findViewById<EditTextView>(R.id.password).text)) {
                if (!AppUtils.isValidPassword(
                        view.findViewById<EditTextView>(R.id.password).text
                    )
                ) {
                    // The error text is the same string used as the field's label.
                    view.findViewById<EditTextView>(R.id.password)
                        .showError(fragment.getString(R.string.label_password_minimal_5_characters))
                }
            }
        }
    }
}
