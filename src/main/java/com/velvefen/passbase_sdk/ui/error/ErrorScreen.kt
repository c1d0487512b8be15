/*
 * Activity that shows an error within the flow, in one of three variants chosen by the intent the
 * companion launchers build. These are a plain message, a liveness failure with a formatted bullet
 * list, or an authentication failure that hides its text and button and ends the flow after three
 * seconds. onCreate binds the presenter and reads the extras; the presenter's ON_CREATE callback
 * then calls initViews and applyCustomization, which use those extras. The isFinish flag decides
 * whether back and the action button end the whole flow or only close this screen.
 */
package com.velvefen.passbase_sdk.ui.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

/**
 *
 * is showed when some errors occur
 */
internal class ErrorScreen : BaseActivity(), ErrorView {

    private lateinit var presenter: ErrorPresenter
    /**
     * Custom markup in the liveness subtitle, rewritten to HTML bold tags before rendering.
     */
    private val boldTags = Pair("<bold>", "</bold>")
    /**
     * When true, back and the action button call finish(false) on the flow instead of closing only
     * this activity.
     */
    private var isFinish = false
    private var errorMessage: String? = null
    private var livenessFailed: Boolean = false
    private var authenticationFailed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_something_wrong_passbase
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ErrorPresenter(this)
        presenter.lifecycle = lifecycle
        presenter.bindLifecycle()

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

        // These fields are set before the presenter's ON_CREATE callback runs, because that event
        // is dispatched after onCreate returns.
        isFinish = intent.getBooleanExtra(INTENT_KEY_ERROR_IS_FINISH, false)
        errorMessage = intent.getStringExtra(INTENT_KEY_ERROR_MGS)
        livenessFailed = intent.getBooleanExtra(INTENT_KEY_ERROR_LIVENESS, false)
        authenticationFailed = intent.getBooleanExtra(INTENT_KEY_ERROR_AUTHENTICATION, false)
    }

    override fun onBackPressed() {
        logger.log("ErrorScreen onBackPressed called")
        // Unlike on the email screen, back is never ignored here: it either ends the flow or pops
        // this screen.
        if (isFinish) PassbaseSdk.flow().finish(false)
        else super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        logScreenView()
    }

    override fun applyCustomization() {
        logger.log("ErrorScreen setCustomization")
        // set language
        customizer.applyTo(this)
        findViewById<PBToolbarView>(R.id.passbase_something_wrong_toolbar).apply {
            loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        }
    }

    override fun initViews() {
        setupErrorContent()

        findViewById<ActionButton>(R.id.passbase_something_wrong_action).apply {
            // Relabels the button to close when pressing it will end the flow.
            if (isFinish) setText(R.string.close)

            setOnActionClick {
                logger.log("ErrorScreen click on something went wrong action")
                logger.log("ErrorScreen isFinish $isFinish")

                if (isFinish) PassbaseSdk.flow().finish(false)
                else finish()
            }
        }
    }

    private fun setupErrorContent() {
        // With no message, the second text view is left untouched.
        errorMessage?.let { message ->
            findViewById<TextView>(R.id.passbase_something_wrong_text2).apply {
                text = message
                visibility = View.VISIBLE
            }
        }
        // Overrides any message in the second text view. For example, "<bold>Tip</bold> · light ·
        // face" becomes "<b>Tip</b> <br>· light <br>· face", so each bullet starts a new line
        // after HTML parsing.
        if (livenessFailed) {
            findViewById<TextView>(R.id.passbase_something_wrong_text1).apply {
                setText(R.string.livenessFailedTitle)
                gravity = Gravity.START
            }
            findViewById<TextView>(R.id.passbase_something_wrong_text2).apply {
                val content = getString(R.string.livenessFailedSubtitle)
                    .replace(boldTags.first, "<b>")
                    .replace(boldTags.second, "</b>")
                    .replace("·", "<br>·")

                text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                visibility = View.VISIBLE
            }
        }
        // Applied last, so this variant wins if liveness were also set; each launcher sets at most
        // one of the two flags.
        if (authenticationFailed) {
            findViewById<TextView>(R.id.passbase_something_wrong_text1).apply {
                setText(R.string.faceChallengeRetryFailedTitle)
                gravity = Gravity.CENTER
            }
            findViewById<TextView>(R.id.passbase_something_wrong_text2).apply {
                visibility = View.GONE
            }
            findViewById<View>(R.id.passbase_something_wrong_action).apply {
                visibility = View.GONE
            }
            // Handler() binds to the current thread's looper, here the main thread;
            // ErrorFinishTask then ends the flow 3000 ms later whatever isFinish says.
            Handler().postDelayed(ErrorFinishTask, 3000)
        }
    }

    private fun logScreenView() {
        logger.trackScreen("error")
    }

    companion object ErrorScreenLauncher {
        private const val INTENT_KEY_ERROR_IS_FINISH = "INTENT_KEY_ERROR_IS_FINISH"
        private const val INTENT_KEY_ERROR_MGS = "INTENT_KEY_ERROR_MGS"
        private const val INTENT_KEY_ERROR_LIVENESS = "error_liveness"
        private const val INTENT_KEY_ERROR_AUTHENTICATION = "error_authentication"

        /**
         * A null context launches nothing, and a null message leaves the second text view
         * untouched.
         */
        fun launchWithMessage(context: Context?, isFinish: Boolean?, message: String?) {
            context?.run {
                val intent = Intent(this, ErrorScreen::class.java)
                intent.putExtra(INTENT_KEY_ERROR_IS_FINISH, isFinish)
                intent.putExtra(INTENT_KEY_ERROR_MGS, message)

                startActivity(intent)
            }
        }

        fun launchLivenessError(context: Context?, isFinish: Boolean?) {
            context?.run {
                val intent = Intent(this, ErrorScreen::class.java)
                intent.putExtra(INTENT_KEY_ERROR_IS_FINISH, isFinish)
                intent.putExtra(INTENT_KEY_ERROR_LIVENESS, true)

                startActivity(intent)
            }
        }

        fun launchAuthenticationError(context: Context?, isFinish: Boolean?) {
            context?.run {
                val intent = Intent(this, ErrorScreen::class.java)
                intent.putExtra(INTENT_KEY_ERROR_IS_FINISH, isFinish)
                intent.putExtra(INTENT_KEY_ERROR_AUTHENTICATION, true)

                startActivity(intent)
            }
        }
    }
}
