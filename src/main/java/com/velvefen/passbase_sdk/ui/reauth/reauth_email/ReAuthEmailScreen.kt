/*
 * Asks the user to enter an email again and saves a valid one to the SDK session. onCreate builds
 * a presenter that, on the lifecycle's create event, calls bindListeners and updateToolbar back on
 * this screen. The action button is enabled only while the field holds a valid email, and
 * submitting from the keyboard's done key or the button saves the email, returns RESULT_OK and
 * closes the screen. Back tells the flow to go back and returns RESULT_CANCELED.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.isValidEmail
import com.velvefen.passbase_sdk.utils.hideKeyboard
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class ReAuthEmailScreen : BaseActivity(), ReAuthEmailView {

    companion object {
    }
    private lateinit var presenter: ReAuthEmailPresenter

    /**
     * Rechecks the whole field on every change, so the button follows the current validity after
     * each keystroke or paste.
     */
    private class EmailTextWatcher(private val emailEdit: EditText, private val button: ActionButton) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            val emailValid = emailEdit.text.toString().isValidEmail()
            button.setEnable(emailValid)
        }
    }

    // region private methods
    private fun submitEmail() {
        // Validity is checked again because the done key submits whatever the button state is; an
        // invalid email leaves the screen open with nothing saved.
        val emailValue = findViewById<EditText>(R.id.passbase_include_email_email).text.toString()
        val emailValid = emailValue.isValidEmail()
        if (emailValid) {
            PassbaseSdk.session().saveEmail(emailValue)
            setResult(Activity.RESULT_OK)
            finish()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    // endregion

    override fun getLayoutId(): Int {
        return R.layout.activity_re_auth_email_passbase
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindListeners() {
        val button = findViewById<ActionButton>(R.id.passbase_include_email_action)
        val emailEdit = findViewById<EditText>(R.id.passbase_include_email_email)
        emailEdit.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
            }
            // Returns true for every editor action, not only done, so each one is reported as
            // handled by this listener.
            true
        }
        emailEdit.addTextChangedListener(EmailTextWatcher(emailEdit, button))
        button.setOnActionClick { submitEmail() }
        findViewById<PBToolbarView>(R.id.passbase_include_email_toolbar).setBackButtonListener { onBackPressed() }
        findViewById<View>(R.id.passbase_include_email_parent).setOnClickListener {
            emailEdit.hideKeyboard(this)
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        PassbaseSdk.flow().goBack()
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ReAuthEmailPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun updateToolbar() {
        // Attaches the flow to this activity each time the toolbar is set up.
        PassbaseSdk.flow().attach(this)
        val toolbar = findViewById<PBToolbarView>(R.id.passbase_include_email_toolbar)
        toolbar.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        toolbar.setTitleVisible(!PassbaseSdk.settings().isDemo())
    }
}
