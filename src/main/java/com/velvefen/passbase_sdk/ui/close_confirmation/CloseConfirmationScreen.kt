/*
 * Shows an activity that asks whether to leave the verification flow. On creation it hands its
 * lifecycle to a presenter, which then has the activity bind its buttons and apply branding. The
 * positive button finishes this activity and the SDK flow. The negative button and the back key
 * set RESULT_OK and leave with a reverse slide.
 */
package com.velvefen.passbase_sdk.ui.close_confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class CloseConfirmationScreen : BaseActivity(), CloseConfirmationView {

    private lateinit var presenter: CloseConfirmationPresenter

    companion object {
        /**
         * Starts the activity without asking for a result, so RESULT_OK only reaches a caller that
         * started it some other way; a null context does nothing.
         */
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, CloseConfirmationScreen::class.java))
        }
    }

    private fun trackScreenView() {
        logger.trackScreen("close_confirmation")
    }

    private fun setResultOk() {
        this.setResult(Activity.RESULT_OK)
    }

    override fun getLayoutId(): Int = R.layout.activity_close_confirmation

    override fun bindClickListeners() {
        findViewById<View>(R.id.passbase_close_confirmation_action).setSafeClickListener {
            logger.log("CloseConfirmationScreen click on close confirmation positive")
            presenter.onConfirmClose()
        }

        // The result is set here before going back, and onBackPressed sets it again, so both exits
        // report RESULT_OK.
        findViewById<View>(R.id.passbase_close_confirmation_no).setSafeClickListener {
            setResultOk()
            logger.log("CloseConfirmationScreen click on close confirmation negative")
            presenter.onCancelClose()
        }
    }

    override fun finishFlow() {
        logger.log("CloseConfirmationScreen finishFlow")
        // finish() only requests the close, so the flow still ends right after.
        finish()
        PassbaseSdk.flow().finish(false)
    }

    override fun onBackPressed() {
        logger.log("CloseConfirmationScreen onBackPressed called")
        super.onBackPressed()
        // Runs after super.onBackPressed so the closing transition uses the reverse slide instead
        // of the default animation.
        overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        setResultOk()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = CloseConfirmationPresenter(this)
        // The lifecycle must be set before observeLifecycle. Otherwise no observer is added, the
        // buttons never get listeners, and presenter clicks cannot happen.
        presenter.setLifecycle(lifecycle)
        presenter.observeLifecycle()

        // The entry animation is set after the presenter wiring and does not affect it.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView()
    }

    override fun applyCustomization() {
                                                                    logger.log("CloseConfirmationScreen setCustomization")
        customizer.applyTo(this)
        findViewById<PBToolbarView>(R.id.passbase_close_confirmation_toolbar).loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        findViewById<PBToolbarView>(R.id.passbase_close_confirmation_toolbar).setTitleVisible(
            !PassbaseSdk.settings().isTitleHidden()
        )
    }

    override fun goBack() {
        onBackPressed()
    }
}
