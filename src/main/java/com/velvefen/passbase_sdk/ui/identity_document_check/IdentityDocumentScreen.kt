/*
 * Shows a screen where the user picks one identity document type and then starts its capture. The
 * companion start puts the allowed type ids into the intent, and showDocuments runs initDocList,
 * which marks each type available or not from those ids, inflates one row per available type and
 * preselects the first. Row taps and the selector open or collapse a list whose height and alpha
 * are animated in toggleDocList. selectDocument keeps selectedIndex and the session's selected
 * document in step, and the action button hands that type to launchCapture, which opens one of two
 * capture activities.
 */
package com.velvefen.passbase_sdk.ui.identity_document_check

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.microblink.Microbl
import com.velvefen.passbase_sdk.ui.microblink_manual.MicroblinkManualActivity
import kotlinx.android.synthetic.main.activity_select_document_passbase.*

class IdentityDocumentScreen : BaseActivity(), IdentityDocumentView {

    companion object Launcher {
        /**
         * Does nothing for a null context. The extra key must match the one read in initDocList,
         * or every document type is offered.
         */
        fun start(context: Context?, intentValue: Array<String>) {
            if (context == null) return
            val intent = Intent(context, IdentityDocumentScreen::class.java)
            intent.putExtra("INTENT_KEY_IDENTITY_DOCS", intentValue)
            context?.startActivity(intent)
        }
    }

    // Read once when the activity is built. selectedIndex always indexes this full array, not only
    // the available types.
    private val documentTypes: Array<DocumentType> = PassbaseSdk.documentTypes()
    private var selectedIndex = 0
    // This and the next two lazy fields are fetched from the SDK components on first use, not at
    // construction.
    private val imageLoader by lazy {
        PassbaseSdk.components().documentAnimator()
    }
    private val delayerInstance by lazy {
        PassbaseSdk.components().delayHelper()
    }
    private val heightCalculator by lazy {
        PassbaseSdk.components().dimensionProvider()
    }
    // Set in onCreate, so the click handlers that use it must not run before that.
    private lateinit var presenter: IdentityDocumentPresenter

    override fun getLayoutId() = R.layout.activity_select_document_passbase

    // The action button calls the presenter with the current selectedIndex, opens capture for that
    // type and then collapses the list through the delay helper rather than at once.
    override fun setupActions() {
        initToolbar()
        findViewById<View>(R.id.passbase_select_document_action).setSafeClickListener {
            presenter.selectDocument()
            presenter.deleteDocument(selectedIndex)
            logger.log("IdentityDocumentScreen click on select document action")
            launchCapture()
            delayerInstance.runDelayed { toggleDocList(false) }
        }
    }

    // The back press is swallowed when the flow cannot go back: super is not called, so the
    // activity stays open. The toolbar back button goes through this same check.
    override fun onBackPressed() {
        logger.log("IdentityDocumentScreen onBackPressed called")
        if (PassbaseSdk.flow().canGoBack()) {
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter= IdentityDocumentPresenter(this)
        // The lifecycle is assigned before observeLifecycle is called on the presenter.
        presenter.lifecycle = lifecycle
        presenter.observeLifecycle()
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView()
    }

    override fun setCustomization() {
        logger.log("IdentityDocumentScreen setCustomization")
        customizer.applyTo(this)
        // The logo uses the image loader and dimension provider from the SDK components. The title
        // is shown only when the settings do not hide it.
        passbase_select_document_toolbar.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
        passbase_select_document_toolbar.setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        PassbaseSdk.flow().applyTheme(this, R.id.passbase_select_document_parent)
    }

    // Callback from the presenter, so the list is built only when the presenter asks for it.
    override fun showDocuments() {
        initDocList()
    }

    private fun launchCapture() {
        // Nothing opens for a type that is not available. When Microbl.isRecognizerSupported is
        // true, Microbl.startActivity is used; otherwise MicroblinkManualActivity.start is used.
        // Both get the type id and true.
        if (documentTypes[selectedIndex].isAvailable()) {
            if (Microbl.isRecognizerSupported(this)) {
                Microbl.startActivity(this, documentTypes[selectedIndex].id, true)
            } else {
                MicroblinkManualActivity.start(this, documentTypes[selectedIndex].id, true)
            }
        }
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("IdentityDocumentScreen setProgressValue from $fromProgress to $toProgress")
        ProgressAnimator.animateProgress(findViewById(R.id.passbase_select_document_progress), fromProgress, toProgress)
    }

    private fun initToolbar() {
        passbase_select_document_toolbar.setBackButtonListener {
            logger.log("IdentityDocumentScreen click on back")
            onBackPressed()
        }
        passbase_select_document_toolbar.setCloseButtonListener {
            logger.log("IdentityDocumentScreen click on finish")
            // The close button calls the presenter's onContinueClicked.
            presenter.onContinueClicked()
        }
        passbase_select_document_toolbar.setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())
    }

    private fun initDocList() {
        logger.log("IdentityDocumentScreen initDocList")
        // A missing extra becomes an empty array, which the loop below treats as allowing every
        // type.
        val enabledDocuments: Array<String> = intent.getStringArrayExtra("INTENT_KEY_IDENTITY_DOCS") ?: arrayOf()
        findViewById<View>(R.id.passbase_select_document_selector_parent).setOnClickListener {
            logger.log("IdentityDocumentScreen click on document selector parent")
            toggleDocList(true)
        }
        findViewById<View>(R.id.passbase_select_document_parent).setOnClickListener {
            logger.log("IdentityDocumentScreen click on select document parent")
            toggleDocList(false)
        }
        val documentViews = ArrayList<View>()
        val layout = findViewById<LinearLayout>(R.id.passbase_select_document_table_in_scroll)
        val inflater = baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each row's click handler reads this var, so by the time of a click it holds the borders
        // of all rows added.
        var borders = arrayOf<ImageView>()
        for ((i, e) in documentTypes.withIndex()) {
            // Without an explicit list every document type is offered
            e.setAvailable(if (enabledDocuments.isNotEmpty()) enabledDocuments.contains(e.id) else true)
            if (e.isAvailable()) {
                val view = inflater.inflate(R.layout.document_item_passbase, null)
                layout.addView(view)
                documentViews.add(view)
                val title = view.findViewById<TextView>(R.id.passbase_adapter_doc_name)
                val image = view.findViewById<LottieAnimationView>(R.id.passbase_adapter_doc_image)
                val border = view.findViewById<ImageView>(R.id.passbase_adapter_doc_border)
                title.setTextColor(PassbaseSdk.settings().textColor())
                borders = borders.plus(border)
                val text = e.getName(this)
                title.text = text
                imageLoader.setAnimation(e, image)
                border.visibility = View.GONE
                // Shows a border at build time only when the row's index equals selectedIndex,
                // which starts at 0. The reset below makes the first listed row's border the only
                // visible one anyway.
                if (i == selectedIndex) border.visibility = View.VISIBLE
                view.setOnClickListener {
                    logger.log("IdentityDocumentScreen click on ${e.id} isAvailable ${e.isAvailable()}")
                    for (del in borders) {
                        del.visibility = View.GONE
                    }
                    border.visibility = View.VISIBLE
                    // The tapped row's index in documentTypes, not its position in the layout, is
                    // stored, and the row is moved to the top of the list.
                    selectDocument(i)
                    moveItemToTop(view)
                    toggleDocList(false)
                }
            }
        }
        // Index 0 here is the first available type's view. With types A, B and C where only B and
        // C are allowed, this is B's row.
        moveItemToTop(documentViews[0])
        for (del in borders) {
            del.visibility = View.GONE
        }
        borders[0].visibility = View.VISIBLE
        // Resets to index 0 first. The loop below then overwrites it with the first available
        // index, 1 in the A, B and C example, and takes that type's name for the selector text.
        selectDocument(0)
        var docName = ""
        var set = false
        // Preselect the first available document type
        for ((e, i) in documentTypes.withIndex()) {
            if (i.isAvailable() && !set) {
                selectDocument(e)
                docName = i.getName(this)
                set = true
            }
        }
        imageLoader.setAnimation(documentTypes[selectedIndex], passbase_select_document_icon)
        passbase_select_document_icon.playAnimation()
        findViewById<TextView>(R.id.passbase_select_document_txt).text = docName
    }

    private fun moveItemToTop(view: View) {
        val layout = findViewById<LinearLayout>(R.id.passbase_select_document_table_in_scroll)
        // Removing the view before adding it at index 0 reorders it rather than adding it twice.
        layout.removeView(view)
        layout.addView(view, 0)
    }

    private fun selectDocument(value: Int) {
        PassbaseSdk.session().setSelectedDocument(documentTypes[value])
        selectedIndex = value
    }

    private fun trackScreenView() {
        logger.trackScreen("identity_document_check")
    }

    private fun toggleDocList(show: Boolean) {
        if (show) logger.log("IdentityDocumentScreen hide doc list")
        else logger.log("IdentityDocumentScreen show doc list")
        val docListContainer = findViewById<View>(R.id.passbase_select_document_table)
        // Hiding a list that is already at height 0 returns early, so the selector is not
        // refreshed and nothing is animated.
        if (docListContainer.layoutParams.height == 0 && !show) return
        findViewById<NestedScrollView>(R.id.passbase_select_document_table_scroll).scrollTo(0, 0)
        imageLoader.setAnimation(documentTypes[selectedIndex], passbase_select_document_icon)
        passbase_select_document_icon.playAnimation()
        findViewById<TextView>(R.id.passbase_select_document_txt).text = documentTypes[selectedIndex].getName(this)
        val animatedView = docListContainer
        (if (show) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)).apply {
            duration = if (show) 300L else 200L
            startDelay = if (show) 100L else 0L
            addUpdateListener { valueAnimator -> animatedView.alpha = valueAnimator.animatedValue as Float }
        }.start()

        val lp = animatedView.layoutParams
        val selectedDocuments = documentTypes.filter { it.isAvailable() }
        // 64 dp per listed document
        val separatorHeight = (64 * selectedDocuments.size)
        (if (show) ValueAnimator.ofInt(0, heightCalculator.dpToPx(separatorHeight)) else ValueAnimator.ofInt(heightCalculator.dpToPx(
            separatorHeight), 0))
            .apply {
                duration =  300
                // The layout params are assigned again on every frame so that each new height is
                // applied.
                addUpdateListener { lp.height = it.animatedValue as Int
                    animatedView.layoutParams = lp }
                } .start()

        val selectorView = findViewById<View>(R.id.passbase_select_document_selector_parent)
        val selectorAlpha = if (show) 0f else 1f
        // On hide the selector becomes opaque at once, and the delayed animation keeps it at 1. On
        // show it fades to 0 over 50 ms after a 300 ms delay, which is when the height animation
        // ends.
        if (!show) selectorView.alpha = selectorAlpha
        selectorView.animate().setDuration(50).alpha(selectorAlpha).setStartDelay(300).start()
    }
}
