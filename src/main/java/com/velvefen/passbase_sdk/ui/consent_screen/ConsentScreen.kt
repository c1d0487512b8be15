/*
 * An Android activity for the consent step of a verification flow. It shows a checkbox with linked
 * legal text, numbered consent steps and a language dropdown. Checkbox and continue taps go to
 * ConsentPresenter. The steps are built from country codes passed in the launch intent and from
 * the document types the flow enables. Picking a language relaunches the activity with the
 * "isRefresh" and "isCheck" extras. On that relaunch, isRefresh turns off the slide transition,
 * the theme application and the progress animation, and "isCheck" restores the checkbox.
 */
package com.velvefen.passbase_sdk.ui.consent_screen

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat

import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.model.CountryItem
import com.velvefen.passbase_sdk.utils.CountryCodes
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.childViews
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.session.SessionManager
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.logging.LogLevel
import com.velvefen.passbase_sdk.managers.dimension.DimensionProvider
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.consent_step_view.ConsentStepView
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import com.velvefen.passbase_sdk.ui.start_screen.StartScreen

/**
 * Implements ConsentView so the presenter can drive progress, the action button and the language
 * list.
 */
class ConsentScreen : BaseActivity(),
    ConsentView {

    /**
     * Assigned in onCreate right after super.onCreate, so any callback that touches it must run
     * after that point.
     */
    private lateinit var presenter: ConsentPresenter
    /**
     * True only when the activity was relaunched by a language change (see selectLang in
     * toggleLanguageList).
     */
    private var isRefresh: Boolean = false

    /**
     * Tag pairs in the consentSecurityFooter string. Each opening tag becomes an anchor and both
     * closing tags become the same terminator.
     */
    private val openConsent = Pair("<terms>", "</terms>")
    private val closeConsent = Pair("<privacy>", "</privacy>")
    private val terminator = "</a>"
    /**
     * Placeholder in the footer string that is replaced by the organization from the SDK settings.
     */
    private val mOrganization = "{organization}"

    private val openConsentLink =
            "<a href=\"https://legal.example/privacy-and-terms/\">"
    private val closeConsentLink =
            "<a href=\"https://legal.example/privacy-and-terms/privacy-policy-services/\">"

    /**
     * Country codes from the "INTENT_KEY_CONSENT_DOCS" extra, filled in setupConsentSteps.
     */
    private var consentDocs: Array<String> = arrayOf()

    private val sessionManagerLazy: SessionManager by lazy {
        PassbaseSdk.components().sessionManager()
    }
    /**
     * Despite the name this is a DelayHelper, used only for runDelayed during the language
     * restart.
     */
    private val loggerLazy: DelayHelper by lazy {
        PassbaseSdk.components().delayHelper()
    }
    private val dimensionsLazy: DimensionProvider by lazy {
        PassbaseSdk.components().dimensionProvider()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_consent_screen
    }

    /**
     * Builds every listener and label. The consent steps come last because they read the intent
     * extras and the flow's document flags.
     */
    override fun setupViews() {
        setupToolbarListeners()
        setupCheckbox()
        setupContinueBtn()
        setupConsentDescriptionLabel()
        setupConsentSteps()
    }

    private fun setupToolbarListeners() {
        findViewById<PBToolbarView>(R.id.passbase_prepare_verification_toolbar).apply {
            // Close resets consent through the presenter. Back goes through onBackPressed, so the
            // flow's canGoBack rule applies.
            setCloseButtonListener {
                logger.log("ConsentScreen click on finish")
                presenter.resetConsent()
            }
            setBackButtonListener {
                logger.log("ConsentScreen click on back")
                onBackPressed()
            }
        }
    }

    override fun applyCustomization() {
        logger.log("ConsentScreen setCustomization")
        customizer.applyTo(this)

        findViewById<PBToolbarView>(R.id.passbase_prepare_verification_toolbar).apply {
            // When the logo is empty, setupConstraints pins the language selector to the toolbar's
            // top edge with a 12 dp margin.
            this.setOnEmptyLogoListener {
                setupConstraints()
            }
            this.loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            this.setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        }
        // The theme is applied only on a first launch, not on the relaunch after a language
        // change.
        if (!isRefresh) {
            PassbaseSdk.flow().applyTheme(this, R.id.passbase_prepare_verification_parent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before anything else so the transition below, applyCustomization and setProgress
        // can all branch on it.
        isRefresh = intent.getBooleanExtra("isRefresh", false)
        presenter = ConsentPresenter(this)
        presenter.setLifecycle(this.lifecycle)
        presenter.observeLifecycle()
        if (!isRefresh) {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        } else {
            // A zero transition makes the relaunch for a new language look like an in-place
            // refresh.
            overridePendingTransition(0, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the relaunched instance after a language change logs the "terms"
        // event again.
        trackTermsEvent()
    }

    private fun trackTermsEvent() {
        logger.logEvent("terms")
    }

    private fun setupContinueBtn() {
        findViewById<ActionButton>(R.id.passbase_prepare_verification_action).apply {
            setSafeClickListener {
                logger.log("ConsentScreen click on continue")
                // Passes the current checkbox state to the presenter. One second later the
                // language list is collapsed, or rebuilt if it is already collapsed.
                presenter.onConsentChecked(
                    this@ConsentScreen.findViewById<CheckBox>(R.id.passbase_prepare_verification_check).isChecked
                )
                Handler().postDelayed({
                                          toggleLanguageList(true)
                                      }, 1000)
            }
        }
    }

    private fun setupCheckbox() {
        findViewById<CheckBox>(R.id.passbase_prepare_verification_check).apply {
            // Restores the checkbox from the relaunch intent and defaults to unchecked on a first
            // launch.
            isChecked = intent.getBooleanExtra("isCheck", false)
            this.setOnClickListener {
                // A click listener runs after the CheckBox has toggled, so isChecked is already
                // the new value. The timestamp is saved only on a change to checked.
                logger.log("ConsentScreen click on checkbox checked $isChecked")
                presenter.updateConsentView(isChecked)
                if (isChecked) {
                    presenter.saveConsentTimestamp()
                }
            }
            // Syncs the presenter with the initial or restored state before any click happens.
            presenter.updateConsentView(isChecked)
        }
    }

    private fun setupConsentDescriptionLabel() {
        val consentLabel = findViewById<TextView>(R.id.passbase_prepare_verification_check_text)
        // Example: "Accept <terms>Terms</terms> for {organization}" becomes "Accept <a
        // href=…>Terms</a> for " plus the organization and a trailing "<br>".
        val captionText =
                getString(R.string.consentSecurityFooter)
                        .replace(openConsent.first, openConsentLink)
                        .replace(openConsent.second, terminator)
                        .replace(closeConsent.first, closeConsentLink)
                        .replace(closeConsent.second, terminator)
                        .replace(mOrganization, PassbaseSdk.settings().organization) + "<br>"
        consentLabel.text = HtmlCompat.fromHtml(captionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod is needed for the anchors produced by fromHtml to respond to taps.
        consentLabel.movementMethod = LinkMovementMethod.getInstance()
        // Tapping the label toggles the checkbox by hand and runs the same presenter calls as a
        // direct checkbox click.
        consentLabel.setSafeClickListener(0L) {
            logger.log("ConsentScreen click on prepare verification check")
            findViewById<CheckBox>(R.id.passbase_prepare_verification_check).apply {
                isChecked = !isChecked
                presenter.updateConsentView(isChecked)
                if (isChecked) {
                    presenter.saveConsentTimestamp()
                }
            }
        }

        // Taps on the background containers collapse the language list. Each such tap also goes
        // through the rebuild path in toggleLanguageList when the list is already closed.
        findViewById<View>(R.id.passbase_prepare_verification_parent).apply {
            setOnClickListener {
                logger.log("ConsentScreen click on prepare verification parent")
                toggleLanguageList(true)
            }
        }
        findViewById<View>(R.id.passbase_prepare_content_container).apply {
            setOnClickListener {
                logger.log("ConsentScreen click on prepare verification parent")
                toggleLanguageList(true)
            }
        }
        findViewById<View>(R.id.passbase_prepare_options_nested_container).apply {
            setOnClickListener {
                logger.log("ConsentScreen click on prepare verification parent")
                toggleLanguageList(true)
            }
        }
    }

    override fun setProgress(fromProgress: Int?, toProgress: Int?) {
        logger.log("ConsentScreen set progress from $fromProgress to $toProgress")
        findViewById<ProgressBar>(R.id.passbase_prepare_verification_progress).apply {
            // The last argument is false on a relaunch, so the progress bar jumps to its value
            // without animating.
            ProgressAnimator.animateProgress(this, fromProgress, toProgress, !isRefresh)
        }
    }

    override fun setActionEnabled(enable: Boolean) {
        findViewById<ActionButton>(R.id.passbase_prepare_verification_action).setEnable(enable)
    }

    /**
     * Every child gets an id first, because ConstraintSet.clone throws when a ConstraintLayout
     * child has none.
     */
    fun setupConstraints() {
        findViewById<ConstraintLayout>(R.id.passbase_prepare_verification_parent).apply {
            for (v in this.childViews()) {
                if (v.id == View.NO_ID) v.id = View.generateViewId()
            }
        }
        findViewById<ConstraintLayout>(R.id.passbase_prepare_verification_parent).also {
            ConstraintSet().apply {
                this.clone(it)
                connect(
                    R.id.passbase_prepare_verification_language_selector, ConstraintSet.TOP,
                    R.id.passbase_prepare_verification_toolbar, ConstraintSet.TOP,
                    dimensionsLazy.dpToPx(12)
                )
            }.applyTo(it)
        }
    }

    /**
     * Each call installs a new header click listener whose closure starts with visible = false.
     * After any call, the next header tap therefore opens the list.
     */
    override fun toggleLanguageList(closeDialog: Boolean) {

        if (closeDialog) {
            logger.log("ConsentScreen close language list")
        } else {
            logger.log("ConsentScreen open language list")
        }
        var visible = false
        val toggleListMode: (Boolean) -> Unit = {
            visible = it
            findViewById<View>(R.id.passbase_item_select_lang_open_arrow).animate().setDuration(
                300
            ).rotation(
                if (it) 180f else 0f
            ).start()
            findViewById<View>(R.id.passbase_item_select_lang_scroll).let { langScroll ->
                val heightMax = dimensionsLazy.dpToPx(320)
                // The scroll view's height is animated between 0 and 320 dp over 300 ms, and each
                // frame writes layoutParams.height.
                val heightAnimator = if (visible) {
                    ValueAnimator.ofInt(
                        0,
                        heightMax
                    )
                } else {
                    ValueAnimator.ofInt(
                        heightMax,
                        0
                    )
                }.apply {
                    this.duration = 300
                    addUpdateListener { valueAnimator ->
                        val layoutParams = langScroll.layoutParams
                        layoutParams.height = valueAnimator.animatedValue as Int
                        langScroll.layoutParams = layoutParams
                    }
                }
                heightAnimator.start()
            }
            findViewById<View>(R.id.passbase_item_select_lang_icon).animate().setDuration(
                300
            ).alpha(
                if ((!visible)) 1f else 0f
            ).start()
            findViewById<View>(R.id.passbase_item_select_lang_txt).animate().setDuration(
                300
            ).alpha(
                if ((!visible)) 1f else 0f
            ).start()
        }
        // Replaces the listener set by earlier calls, so only the newest closure and its visible
        // flag are live.
        findViewById<View>(R.id.passbase_item_select_lang_parent).setOnClickListener {
            logger.log("ConsentScreen click on item select language parent")
            toggleListMode(!visible)

        }
        // A non-zero height means the list is open. In that case it is collapsed and the list is
        // not rebuilt. A close request on an already collapsed list falls through and rebuilds.
        if (closeDialog) {
            if (findViewById<View>(R.id.passbase_item_select_lang_scroll).layoutParams.height != 0) {
                toggleListMode(false)
                return
            }
        }
        // Each entry is (display name, icon resource, language codes), and the first code of an
        // entry is the one stored. PassbaseSdk.languages() builds a new list on each call, so
        // the reordering below holds for this call only.
        val list = PassbaseSdk.languages()
        // Looks up the entry that contains the current code and stores that entry's first code.
        // Example: codes ["pt","pt-BR"] with current "pt-BR" sets "pt". With no match the index
        // stays 0 and the language is left as is. If several entries match, the last one wins.
        val code = PassbaseSdk.language()
        var oldSelectedIndex = 0
        for (i in list.indices) {
            for (j in list[i].third.indices) {
                if (code == list[i].third[j]) {
                    oldSelectedIndex = i
                    PassbaseSdk.setLanguage(list[i].third[0])
                }
            }
        }
        // Moves the current language to the front so it is listed first and index 0 is the
        // selection.
        val tmp = list[oldSelectedIndex]
        list.removeAt(oldSelectedIndex)
        list.add(0, tmp)
        oldSelectedIndex = 0

        var selectedIndex = oldSelectedIndex
        val selectedIcon = findViewById<ImageView>(R.id.passbase_item_select_lang_icon)
        val langTxtView = findViewById<TextView>(R.id.passbase_item_select_lang_txt)
        // Sets the header and the SDK language, then asks the session manager to switch. Its
        // callback relaunches this activity.
        val selectLang: (Int) -> Unit = {
            selectedIndex = it
            if (it >= 0) {
                try {
                    selectedIcon.setImageResource(list[selectedIndex].second)
                    langTxtView.text = list[selectedIndex].first
                    PassbaseSdk.setLanguage(list[selectedIndex].third[0])

                    // The current intent is reused with "isRefresh" and "isCheck" added.
                    // startActivity is called directly, and finishing this instance is left to the
                    // block queued through runDelayed.
                    sessionManagerLazy.changeLanguage(PassbaseSdk.language()) {
                        // Restart this screen with the newly selected language
                        StartScreen.defaultAction.invoke()
                        intent.putExtra("isRefresh", true)
                        intent.putExtra(
                            "isCheck",
                            findViewById<CheckBox>(R.id.passbase_prepare_verification_check).isChecked
                        )
                        loggerLazy.runDelayed {
                            presenter.setConsentChecked(true)
                            finish()
                            overridePendingTransition(0, 0)
                        }
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    logger.log(
                        localClassName + " initLanguageList() Message: " + e.message,
                        LogLevel.ERROR
                    )
                }
            }
        }
        val scroll = findViewById<ScrollView>(R.id.passbase_item_select_lang_scroll)
        val nestedScroll = findViewById<LinearLayout>(R.id.passbase_item_select_lang_parent_list)
        // Cleared first because every rebuild inflates the whole list again.
        nestedScroll.removeAllViews()
        val inflater = baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        try {
            for (i in list.indices) {
                // Inflated with a null parent, so the item's root XML layout params are not
                // applied and addView supplies default ones.
                val item = inflater.inflate(
                    R.layout.country_item_passbase, null
                )
                nestedScroll.addView(item)
                val icon = item.findViewById<ImageView>(R.id.passbase_country_item_icon)
                val cName = item.findViewById<TextView>(R.id.passbase_country_item_text)
                icon.setImageResource(list[i].second)
                cName.text = list[i].first
                // Selecting an item collapses the list and moves its row to the top. The scroll
                // reset is posted so that it runs after the row has been moved.
                item.setOnClickListener {
                    logger.log("ConsentScreen click on language item ${list[i].first}")
                    selectLang(i)
                    toggleListMode(false)
                    nestedScroll.removeView(it)
                    nestedScroll.addView(it, 0)
                    scroll.post {
                        scroll.scrollTo(0, 0)
                    }
                }
            }
        } catch (e: Exception) {
            logger.log(
                localClassName + " initLanguageList() Message: " + e.message,
                LogLevel.ERROR
            )
        }
        // Shows the entry at index 0, which after the reorder is always the current language.
        selectedIcon.setImageResource(list[selectedIndex].second)
        langTxtView.text = list[selectedIndex].first
    }

    override fun onBackPressed() {
        logger.log("ConsentScreen onBackPressed called")
        // When the flow can't go back, the press is ignored and the activity stays.
        if (PassbaseSdk.flow()
                .canGoBack()
        ) {

            // The flow steps back before the activity finishes, then the reverse slide animation
            // plays.
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(
                R.anim.slide_back_in,
                R.anim.slide_back_out
            )
        }
    }

    /**
     * Adds the dynamic consent steps after the two fixed steps from the layout.
     */
    fun setupConsentSteps() {
        val stepsScrollContainer = findViewById<LinearLayout>(R.id.passbase_prepare_options_nested_container)
        consentDocs = intent.getStringArrayExtra("INTENT_KEY_CONSENT_DOCS") ?: arrayOf()
        val locales = arrayListOf<String>()
        // Country names come out in CountryItem.load order, not in intent order. Example: docs
        // ["AT","DE"] give one step titled with both names joined by the localized "or". A code
        // repeated in the extra adds its name twice.
        CountryItem.load(this, logger).forEach { iso ->
            consentDocs.forEach { consentDoc ->
                if (CountryCodes.normalize(iso.code) == CountryCodes.normalize(consentDoc)) {
                    locales.add(iso.name)
                }
            }
        }
        // Numbers steps one after another. With no country match and only passport and ID card
        // enabled, the steps are numbered 1, 2, 3, 4.
        var index = 1

        // Setup 1st step
        findViewById<ConsentStepView>(R.id.passbase_prepare_term_1).apply {
            setNumber(index++)
            setTitle(getString(R.string.agreeToTerms))
        }

        // Setup 2nd step
        findViewById<ConsentStepView>(R.id.passbase_prepare_term_2).apply {
            setNumber(index++)
            setTitle(getString(R.string.consentBulletLight))
        }

        // Setup 3-rd step
        if (locales.isNotEmpty()) {
            ConsentStepView(this).apply {
                setNumber(index++)
                setTitle(locales.joinToString(" ${getString(R.string.consentOr)} "))
            }.also {
                stepsScrollContainer.addView(it)
            }
        }

        // Setup additional steps
        val documents = arrayListOf<String>().apply {
            if (PassbaseSdk.flow().hasPassport()) {
                add(getString(R.string.PASSPORT))
            }

            if (PassbaseSdk.flow().hasDriversLicense()) {
                add(getString(R.string.DRIVERS_LICENSE))
            }

            if (PassbaseSdk.flow().hasNationalIdCard()) {
                add(getString(R.string.NATIONAL_ID_CARD))
            }

            if (PassbaseSdk.flow().hasHealthInsuranceCard()) {
                add(getString(R.string.HEALTH_INSURANCE_CARD))
            }

            if (PassbaseSdk.flow().hasProofOfAddress()) {
                add(getString(R.string.PROOF_OF_ADDRESS))
            }

            if (PassbaseSdk.flow().hasCovidVaccinationCard()) {
                add(getString(R.string.COVID_VACCINATION_CARD))
            }
        }

        documents.forEach {
            ConsentStepView(this).apply {
                setNumber(index++)
                setTitle(it)
            }.also{
                stepsScrollContainer.addView(it)
            }
        }

    }

    companion object {
        /**
         * With a null context nothing starts. No "isRefresh" extra is set, so the launch slides in
         * and applies the theme.
         */
        fun start(context: Context?, intentValue: Array<String>) {
            context?.startActivity(Intent(context, ConsentScreen::class.java).also {
                it.putExtra("INTENT_KEY_CONSENT_DOCS", intentValue)
            })
        }
    }

}
