/*
 * Activity for the email step, acting as the presenter's view. onCreate creates and binds the
 * presenter, whose ON_CREATE callback then calls setEmail, setProgressValue, initViews and
 * applyCustomization in that order. EmailTextWatcher keeps the continue button enabled only while
 * the field holds a valid email. The keyboard's done action and the button both submit through the
 * presenter, and only after the same validity check. Back navigation is allowed only when the flow
 * says it can go back.
 */
package com.velvefen.passbase_sdk.ui.email_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.hideKeyboard
import com.velvefen.passbase_sdk.utils.isValidEmail
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class EmailScreen : BaseActivity(), EmailView {

    private lateinit var presenter: EmailPresenter

    override fun getLayoutId(): Int = R.layout.activity_enter_email_passbase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = EmailPresenter(this)
        // The lifecycle must be assigned before bindLifecycle, which registers the observer on it;
        // ON_CREATE reaches that observer after this onCreate returns.
        presenter.lifecycle = lifecycle
        presenter.bindLifecycle()

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        logScreenView()
    }

    override fun initViews() {
        setupToolbar()

        val action = findViewById<ActionButton>(R.id.passbase_enter_email_action)
        val editText = findViewById<EditText>(R.id.passbase_enter_email_email)

        // Returning true consumes every editor action, so the system's default handling is skipped
        // even when an invalid email means nothing is submitted.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val email = editText.text.toString()

                logger.log(
                    "EmailScreen on editText IME_ACTION_DONE isValidEmail:" +
                            "${email.isValidEmail()}"
                )

                if (email.isValidEmail()) {
                    presenter.submitEmail(email)
                }
            }

            true
        }

        // From here on, each edit re-evaluates whether the continue button is enabled.
        val emailTextWatcher = EmailTextWatcher(emailEdit = editText, button = action)
        editText.addTextChangedListener(emailTextWatcher)

        action.setOnActionClick {
            logger.log("EmailScreen click on continue")
            val email = editText.text.toString()
            if (email.isValidEmail()) {
                presenter.submitEmail(email)
            }
        }

        // Tapping outside the field dismisses the keyboard.
        findViewById<View>(R.id.passbase_enter_email_parent).setOnClickListener {
            logger.log("EmailScreen click on email parent")
            editText.hideKeyboard(this)
        }
    }

    override fun applyCustomization() {
        logger.log("EmailScreen setCustomization")
        // set language
        customizer.applyTo(this)
        findViewById<PBToolbarView>(R.id.passbase_enter_email_toolbar).apply {
            loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            // The title shows unless the settings mark it hidden.
            setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        }

        PassbaseSdk.flow().applyTheme(this, R.id.passbase_enter_email_parent)
    }

    override fun setEmail(email: String) {

        findViewById<EditText>(R.id.passbase_enter_email_email).setText(email)

        val action = findViewById<ActionButton>(R.id.passbase_enter_email_action)
        // Needed because this runs from the presenter before initViews attaches the text watcher,
        // so the prefilled text never passes through the watcher.
        action.setEnable(email.isValidEmail())
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("EmailScreen setProgressValue from $fromProgress to $toProgress")
        ProgressAnimator.animateProgress(findViewById(R.id.passbase_enter_email_progress), fromProgress, toProgress)
    }

    override fun onBackPressed() {
        logger.log("EmailScreen onBackPressed called")
        // When the flow cannot go back, the press is ignored and the activity stays open.
        // Otherwise the flow steps back first, then the activity finishes and plays the reverse
        // slide.
        if (PassbaseSdk.flow().canGoBack()) {
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    private fun setupToolbar() {

        findViewById<PBToolbarView>(R.id.passbase_enter_email_toolbar).apply {
            setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())

            setCloseButtonListener {
                logger.log("EmailScreen click on finish")
                presenter.finishFlow()
            }
            // The toolbar back button goes through onBackPressed, so it obeys the same canGoBack
            // rule.
            setBackButtonListener {
                logger.log("EmailScreen click on back")
                onBackPressed()
            }
        }
    }

    private fun logScreenView() {
        logger.trackScreen("email")
    }

    companion object EmailScreenLauncher {
        fun launch(context: Context?) {
            // A null context launches nothing.
            context?.run {
                startActivity(Intent(this, EmailScreen::class.java))
            }
        }
    }
}
