/*
 * Activity that shows one document type, chosen by the first id in its string-array extra, with
 * its animation, name and a hint, and opens a capture screen when the user confirms. onCreate
 * hands the activity lifecycle to the presenter, whose ON_CREATE callback calls setProgress,
 * initScreen and then bindViews. If the extra holds no usable id, or no document type matches it,
 * the activity closes and the SDK flow ends with false. The action button stores the selection
 * through the presenter and then picks an automatic or manual capture activity.
 */
package com.velvefen.passbase_sdk.ui.additional_document_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.managers.animation.DocumentAnimator
import com.velvefen.passbase_sdk.managers.logging.LogLevel
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.microblink.Microbl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity

@Suppress("ProtectedInFinal", "Unused")
internal class AdditionalDocumentVerificationScreen : BaseActivity(), AdditionalDocumentVerificationView {

    private lateinit var presenter: AdditionalDocumentVerificationPresenter
    private val documentAnimator: DocumentAnimator by lazy {
        PassbaseSdk.components().documentAnimator()
    }

    override fun getLayoutId() = R.layout.activity_scan_front_document_passbase

    override fun initScreen() {
        val docArray = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")
        // Only the first entry counts; a null or empty array, or a null or empty first entry, ends
        // the flow.
        if (docArray?.isNotEmpty() != true || docArray[0].isNullOrEmpty()) {
            logger.log("AdditionalDocumentVerificationScreen initScreen docArray is Empy or Null - $docArray", LogLevel.ERROR)
            finish()
            // finish() only schedules the close, so the flow is also ended and return stops setup
            // before any view is touched.
            PassbaseSdk.flow().finish(false)
            return
        }

        val docId = docArray[0]
        val doc = PassbaseSdk.documentTypes().firstOrNull { it.id == docId }
        if (doc == null) {
            logger.log("AdditionalDocumentVerificationScreen initScreen doc not found - $doc", LogLevel.ERROR)
            finish()
            PassbaseSdk.flow().finish(false)
            return
        }

        setupToolbar()

        findViewById<LottieAnimationView>(R.id.passbase_scan_front_document_animation)
            .let { documentAnimator.setAnimation(doc, it) }

        findViewById<ActionButton>(R.id.passbase_scan_front_document_action)
            .setOnActionClick {
                // The presenter looks the id up again in the SDK's document types and stores the
                // match in the session before the capture screen opens.
                presenter.selectDocument(docId)
                launchScanner()
            }

        findViewById<TextView>(R.id.passbase_scan_front_document_text1).text =
            doc.getName(this)

        findViewById<TextView>(R.id.passbase_scan_front_document_text2).text =
            getString(R.string.bulletDocumentVisible)
    }

    private fun setupToolbar() {
        findViewById<PBToolbarView>(R.id.passbase_scan_front_document_toolbar)
            .apply {
                setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())
                setCloseButtonListener { presenter.onCloseClicked() }
                // The toolbar back button goes through onBackPressed, so the same canGoBack check
                // applies.
                setBackButtonListener { onBackPressed() }
            }
    }

    override fun onBackPressed() {
        // When the flow cannot go back, the press is ignored and the activity stays open;
        // otherwise the flow steps back and the activity closes with the reverse slide.
        if (PassbaseSdk.flow().canGoBack()) {
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AdditionalDocumentVerificationPresenter(this)
        // The lifecycle must be set before observeLifecycle, or no observer is added and
        // initScreen never runs.
        presenter.setLifecycle(lifecycle)
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        trackOnStart()
    }

    private fun trackOnStart() {
        // Logs the first id, or null when the extra is missing, on each start, including returns
        // from the capture screen.
        val docId = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")?.firstOrNull()
        logger.logEvent("address_verification", docId)
    }

    override fun bindViews() {
        findViewById<PBToolbarView>(R.id.passbase_scan_front_document_toolbar)
            .apply {
                loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
                // The title is hidden in demo mode.
                setTitleVisible(!PassbaseSdk.settings().isDemo())
            }

        // The theme is applied to the parent view after the toolbar is set up.
        PassbaseSdk.flow().applyTheme(this, R.id.passbase_scan_front_document_parent)
    }

    override fun setProgress(fromProgress: Int?, toProgress: Int?) {
        findViewById<ProgressBar>(R.id.passbase_scan_front_document_progress)
            .let { ProgressAnimator.animateProgress(it, fromProgress, toProgress) }
    }

    private fun launchScanner() {
        val docArray = intent.getStringArrayExtra("INTENT_KEY_ADDRESS_DOC")
        // initScreen has already closed the screen when this entry is missing, so a button press
        // here sees a non-empty id.
        val docId = docArray?.get(0)

        // Falls back to manual capture when the recognizer is not supported
        Microbl.let {
            if (it.isRecognizerSupported(this)) {
                it.startActivity(this, docId, false)
            } else {
                MicroblinkManualActivity.start(this, docId, false)
            }
        }
    }

    companion object {
        fun start(context: Context?, intentValue: Array<String>) {
            // A null context is ignored and no screen opens.
            if (context == null) return
            val intent = Intent(context, AdditionalDocumentVerificationScreen::class.java)
            // The whole array is stored, but this screen reads only its first element.
            intent.putExtra("INTENT_KEY_ADDRESS_DOC", intentValue)
            context?.startActivity(intent)
        }
    }
}
