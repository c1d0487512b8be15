/*
 * An Android activity for the upload step of the flow, driven by an UploadingPresenter that is
 * built from the SDK uploader and tied to this activity's lifecycle. The presenter reports back
 * through the UploadingView overrides: setProgressValue animates the progress bar, and
 * showUploading toggles the loading overlay and blocks back navigation while an upload runs. The
 * screen lists one ImageHintView for each kind of data the flow collects. Tapping a hint fades in
 * a tooltip placed above it, and taps or touches elsewhere hide the tooltip. Toolbar close and the
 * action view forward to the presenter.
 */
package com.velvefen.passbase_sdk.ui.uploading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.dimension.DimensionProvider
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.image_hint.ImageHintView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.animateVisibility
import com.velvefen.passbase_sdk.utils.setSafeClickListener

class UploadingScreen : BaseActivity(), UploadingView {
    /**
     * Caches findViewById results by id for findCachedView; a null result is stored but looked up
     * again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private lateinit var presenter: UploadingPresenter
    /**
     * Cleared by showUploading(true) and set again by showUploading(false); onBackPressed ignores
     * the press while this is false.
     */
    private var canGoBack = true

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, UploadingScreen::class.java))
        }
    }

    /**
     * Fetched from the SDK components on first use, so the lookup happens only once per activity.
     */
    private val delayerLazy by lazy {
        PassbaseSdk.components().delayHelper()
    }

    private val delayer: DelayHelper
        get() = delayerLazy

    private val trackerLazy by lazy {
        PassbaseSdk.components().dimensionProvider()
    }

    private val tracker: DimensionProvider
        get() = trackerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be assigned here before any listener calls it, because reading the
        // lateinit field earlier throws.
        presenter = UploadingPresenter(this, PassbaseSdk.components().uploader())
        presenter.attachLifecycle(lifecycle)
        presenter.initialize()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        logScreenStart()
    }

    override fun initViews() {
        setupToolbar()
        // A tap on the background hides any open tooltip.
        findViewById<View>(R.id.passbase_securely_data_transfer_parent).setSafeClickListener(0) {
            logger.log("UploadingScreen click on data transfer parent")
            hideTips()
        }
        findViewById<View>(R.id.passbase_securely_data_transfer_action)
            .setSafeClickListener {
                logger.log("UploadingScreen click on data transfer action")
                presenter.onActionClick()
            }
        // Returns false so the touch is not consumed and the scroll view still scrolls while the
        // tooltip is hidden.
        findViewById<View>(R.id.passbase_upload_document_hint_scroll).setOnTouchListener { _, _ ->
            hideTips()
            return@setOnTouchListener false
        }
        findViewById<View>(R.id.passbase_upload_document_hint_layout).setOnClickListener {
            hideTips()
        }
        // showTips only builds the hint row and its listeners, and hideTips then makes sure the
        // tooltip text and arrow start out hidden.
        showTips()
        hideTips()
    }

    private fun hideTips() {
        logger.log("UploadingScreen hide tips")
        animateVisibility(
            view = findViewById(R.id.passbase_securely_data_transfer_tip),
            show = false,
            animationDuration = 100
        )
        animateVisibility(
            view = findViewById(R.id.passbase_securely_data_transfer_img),
            show = false,
            animationDuration = 100
        )
    }

    private fun showTips() {
        val hintViewText = findViewById<TextView>(R.id.passbase_securely_data_transfer_tip)
        val hintViewImg = findViewById<View>(R.id.passbase_securely_data_transfer_img)
        // These two lists run in parallel: each block adds one description and one title together,
        // so the title at index i is the tooltip for hint i.
        val hintViewDescriptions = arrayListOf<String>()
        val hintViewTitles = arrayListOf<String>()
        if (PassbaseSdk.flow().hasSelfieVideo()) {
            hintViewDescriptions.add(getString(R.string.summarySelfieVideo))
            hintViewTitles.add(getString(R.string.tooltipSelfieVideo))
        }
        if (PassbaseSdk.flow().hasDocument()) {
            // The selected document adds an entry only when it exists and has a non-null name.
            PassbaseSdk.session().selectedDocument()?.getName(this)?.let {
                hintViewDescriptions.add(it)
                hintViewTitles.add(getString(R.string.tooltipDocument))
            }
        }

        // Email and location are added unconditionally, so the row always has at least these two
        // hints.
        hintViewDescriptions.add(getString(R.string.summaryEmail))
        hintViewTitles.add(getString(R.string.tooltipEmail))

        hintViewDescriptions.add(getString(R.string.summaryLocation))
        hintViewTitles.add(getString(R.string.tooltipLocation))

        if (PassbaseSdk.flow().hasPassport()) {
            hintViewDescriptions.add(getString(R.string.PASSPORT))
            hintViewTitles.add(getString(R.string.tooltipDocument))
        }
        if (PassbaseSdk.flow().hasDriversLicense()) {
            hintViewDescriptions.add(getString(R.string.DRIVERS_LICENSE))
            hintViewTitles.add(getString(R.string.tooltipDocument))
        }
        if (PassbaseSdk.flow().hasNationalIdCard()) {
            hintViewDescriptions.add(getString(R.string.NATIONAL_ID_CARD))
            hintViewTitles.add(getString(R.string.tooltipDocument))
        }
        if (PassbaseSdk.flow().hasHealthInsuranceCard()) {
            hintViewDescriptions.add(getString(R.string.HEALTH_INSURANCE_CARD))
            hintViewTitles.add(getString(R.string.tooltipAdditionalDocument))
        }
        if (PassbaseSdk.flow().hasProofOfAddress()) {
            hintViewDescriptions.add(getString(R.string.PROOF_OF_ADDRESS))
            hintViewTitles.add(getString(R.string.tooltipAdditionalDocument))
        }
        if (PassbaseSdk.flow().hasCovidVaccinationCard()) {
            hintViewDescriptions.add(getString(R.string.COVID_VACCINATION_CARD))
            hintViewTitles.add(getString(R.string.tooltipAdditionalDocument))
        }
        // Both heights stay 0 until the first layout pass, and the listeners below update them on
        // every later pass.
        var textHeight = 0
        var imgHeight = 0

        hintViewText.viewTreeObserver.addOnGlobalLayoutListener {
            textHeight = hintViewText.height
        }

        hintViewImg.viewTreeObserver.addOnGlobalLayoutListener {
            imgHeight = hintViewImg.height
        }

        // Fades the tooltip in with the tapped hint's title, then moves it after 100 ms. For a
        // hint at window y 800, text height 60 and arrow height 20, the text gets translationY 800
        // − 60 − 20 − 30 = 690 and the arrow gets 690 minus 2 dp.
        val showHint = { view: View, position: Int ->
            animateVisibility(hintViewText, show = true, animationDuration = 500)
            animateVisibility(hintViewImg, show = true, animationDuration = 500)
            hintViewText.text = hintViewTitles[position]

            delayer.runDelayed(100) {
                val imageViewLocation = IntArray(2)
                view.getLocationInWindow(imageViewLocation)

                // Place the tip text and its arrow just above the tapped hint
                hintViewText.translationY =
                    (imageViewLocation[1] - textHeight - imgHeight - 30).toFloat()
                hintViewImg.translationY =
                    (imageViewLocation[1] - textHeight - imgHeight - 30).toFloat() - tracker.dpToPx(2)
            }
        }

        val layout = findViewById<LinearLayout>(R.id.passbase_upload_document_hint_layout)
        // withIndex gives each hint its own captured index, so a tap shows the title at the same
        // position in hintViewTitles.
        for ((index, imageHint) in hintViewDescriptions.withIndex()) {
            val imageHintView = ImageHintView(this)
            imageHintView.setTitle(imageHint)
            imageHintView.setOnImageHintClick {
                showHint(it, index)
            }
            layout.addView(imageHintView)

        }
    }

    private fun setupToolbar() {
        // Resolved through findCachedView, so setCustomization reuses the same toolbar lookup.
        findCachedView<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).run {
            setCloseButtonListener {
                logger.log("UploadingScreen click on finish")
                presenter.onFinishClick()
                // Runs after the presenter handles the finish so that no tooltip is left on
                // screen.
                hideTips()
            }
            setBackButtonListener {
                logger.log("UploadingScreen click on back")
                onBackPressed()
            }
            // The flow decides whether the back arrow is shown, but onBackPressed still checks
            // canGoBack on its own.
            setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())
        }
    }

    private fun logScreenStart() {
        logger.trackScreen("uploading")
    }

    override fun setCustomization() {
        logger.log("UploadingScreen setCustomization")
        customizer.applyTo(this)

        findCachedView<PBToolbarView>(R.id.passbase_securely_data_transfer_toolbar).run {
            // The logo URL, image loader and dimension provider all come from the SDK settings and
            // components.
            loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        }

        // The flow's theme is applied to the root view of this layout.
        PassbaseSdk.flow()
            .applyTheme(this, R.id.passbase_securely_data_transfer_parent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_securely_data_transfer_passbase
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("UploadingScreen setProgressValue from $fromProgress to $toProgress")
        // Both progress values may be null and are passed unchanged to ProgressAnimator.
        ProgressAnimator.animateProgress(
            progressBar = findViewById(R.id.passbase_securely_data_transfer_progress),
            fromProgress = fromProgress,
            toProgress = toProgress
        )
    }

    override fun showUploading(isUploading: Boolean) {
        canGoBack = !isUploading
        logger.log("UploadingScreen showUploading $isUploading")
        // Showing the loader happens at once (0 ms), but hiding it waits 1000 ms. For example,
        // showUploading(false) hides the overlay one second later, while back navigation is
        // re-enabled immediately.
        val finishGap: Long = if (isUploading) 0 else 1000
        delayer.runDelayed(finishGap) {
            if (isUploading) {
                PassbaseSdk.flow().showLoading(this, true)
            } else {
                PassbaseSdk.flow().hideLoading()
            }
        }
    }

    override fun onBackPressed() {
        logger.log("UpdateScreen onBackPressed called")
        // Both the flow and this screen must allow going back, otherwise the press is swallowed
        // and the activity stays open.
        if (PassbaseSdk.flow().canGoBack() && canGoBack) {
            PassbaseSdk.flow().goBack()
            // The flow steps back first, then the activity finishes and plays the reverse slide
            // animation.
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    // Looks up a view by id once and caches the result
    fun <V : View?> findCachedView(id: Int): V {
        // A null entry, whether absent or stored as null, triggers a fresh lookup, so only
        // non-null views are served from the cache.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache[id] = cachedView
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller with a
        // ClassCastException.
        return cachedView as V
    }
}
