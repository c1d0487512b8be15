/*
 * Runs the start screen of the verification flow: the activity passes start, close and back
 * actions to a StartPresenter and implements the StartView callbacks that the presenter drives
 * (progress, start texts, language list). On create it reads the "isRefresh" extra, builds and
 * initializes the presenter, and publishes a companion defaultAction that later collapses the
 * language list and restores the start texts. Each toggleLanguageList call rebuilds the language
 * selector and moves the current language to the head of PassbaseSdk.languages(). Picking a row
 * changes the session language and relaunches this activity with "isRefresh" set, and that flag
 * then stops the flow theme from being applied again.
 */
package com.velvefen.passbase_sdk.ui.start_screen

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import java.lang.ref.WeakReference
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.childViews
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.session.SessionManager
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.logging.LogLevel
import com.velvefen.passbase_sdk.managers.animation.DocumentAnimator
import com.velvefen.passbase_sdk.managers.animation.ScreenType
import com.velvefen.passbase_sdk.managers.dimension.DimensionProvider
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

internal class StartScreen : BaseActivity(), StartView {
    /**
     * Components are resolved lazily from PassbaseSdk.components(), so each lookup happens on
     * first use rather than at construction.
     */
    private val configProvider: SessionManager by lazy { PassbaseSdk.components().sessionManager() }
    private val animationHelper: DocumentAnimator by lazy { PassbaseSdk.components().documentAnimator() }
    private val delayRunner: DelayHelper by lazy { PassbaseSdk.components().delayHelper() }
    private val dimensionProvider: DimensionProvider by lazy { PassbaseSdk.components().dimensionProvider() }
    /**
     * True when launched with "isRefresh" or after defaultAction has run; applyCustomization skips
     * the flow theme while it is set, and setProgressValue passes its inverse to ProgressAnimator.
     */
    private var refreshing = false
    private lateinit var presenter: StartPresenter

    companion object {
        fun start(context: Context?) {
            // The safe call means a null context starts nothing.
            context?.startActivity(Intent(context, StartScreen::class.java))
        }
        /**
         * Holds an empty lambda until onCreate replaces it; other code may invoke it, but only
         * this class can assign it.
         */
        var defaultAction: () -> Unit = {}
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger.log("StartScreen current theme is ${PassbaseSdk.themeMode().name}")
        // onSetLang puts true into the intent before this same intent is relaunched, so the new
        // instance sees it here.
        refreshing = intent.getBooleanExtra("isRefresh", false)
        presenter = StartPresenter(this)
        presenter.bindLifecycle(lifecycle)
        presenter.initialize()

        overridePendingTransition(0, 0)

        // The static defaultAction holds the activity only weakly, so it does not keep a finished
        // screen alive; once the activity is collected, invoking the action does nothing.
        val screenRef = WeakReference(this)
        defaultAction = {
            screenRef.get()?.run {
                synchronized(StartScreen::class.java) {
                    delayRunner.runDelayed(500) {
                        // The view changes are posted to the UI thread because the delayed
                        // callback is not assumed to run there.
                        runOnUiThread {
                            refreshing = true
                            toggleLanguageList(false)
                            showStartTexts()
                        }
                    }
                }
            }
        }

        // The cast fails with ClassCastException unless the layout's view is a
        // LottieAnimationView.
        animationHelper.playAnimation(ScreenType.SCREEN_START, findViewById<View>(R.id.passbase_start_screen_animation) as LottieAnimationView)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the activity tracks the screen again.
        logStartEvent()
    }

    override fun onBackPressed() {
        logger.log("StartScreen onBackPressed called")
        // Back is routed to the same presenter call as the toolbar close button.
        presenter.onCloseClicked()
    }

    override fun getLayoutId(): Int = R.layout.activity_start_screen_passbase

    override fun applyCustomization() {
        logger.log("StartScreen setCustomization")
        customizer.applyTo(this)
        findViewById<PBToolbarView>(R.id.passbase_start_screen_toolbar).apply {
            setOnEmptyLogoListener {
                // Runs only when the toolbar reports an empty logo; the language selector is then
                // moved up against the toolbar.
                updateLanguageSelectorLayout()
            }
            loadLogo(
                PassbaseSdk.settings().logoUrl(),
                PassbaseSdk.components().imageLoader(),
                PassbaseSdk.components().dimensionProvider()
            )
            setTitleVisible(!PassbaseSdk.settings().isTitleHidden())
        }

        overridePendingTransition(0, 0)

        // Skipped on a language-change relaunch, when refreshing is true.
        if (!refreshing) {
            PassbaseSdk.flow().applyTheme(this@StartScreen, R.id.passbase_start_screen_parent)
        }
    }

    override fun bindListeners() {
        // START
        findViewById<View>(R.id.passbase_start_screen_action).setSafeClickListener {
            logger.log("StartScreen click on start action")
            presenter.onStartClicked()

            // After start is clicked, the language list is collapsed once the delay has passed.
            delayRunner.runDelayed {
                toggleLanguageList(true)
            }
        }
        // CLOSE
        findViewById<PBToolbarView>(R.id.passbase_start_screen_toolbar)
            .setCloseButtonListener {
                logger.log("StartScreen click on finish")
                presenter.onCloseClicked()
            }

        // LANGUAGE LIST
        findViewById<View>(R.id.passbase_start_screen_parent).setOnClickListener { view: View? ->
            logger.log("StartScreen click on language list parent")
            // When the list is already collapsed (height 0), toggleLanguageList(true) does not
            // return early and rebuilds the whole list instead.
            toggleLanguageList(true)
        }
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger
            .log("StartScreen setProgressValue from $fromProgress to $toProgress")
        // The last argument is false when the screen was relaunched or refreshed.
        ProgressAnimator.animateProgress(
            findViewById<ProgressBar>(R.id.passbase_start_screen_progress),
            fromProgress,
            toProgress,
            !refreshing
        )
    }

    override fun showStartTexts() {
        findViewById<TextView>(R.id.passbase_start_screen_text1).setText(R.string.startInfoExplanationTitle)
        findViewById<TextView>(R.id.passbase_start_screen_text2).setText(R.string.startInfoExplanationSubtitle)
        findViewById<ActionButton>(R.id.passbase_start_screen_action).setText(R.string.start)
    }

    fun updateLanguageSelectorLayout() {
        // ConstraintSet needs an id on every child of the layout
        findViewById<ConstraintLayout>(R.id.passbase_start_screen_parent).childViews().forEach { view ->
            if (view.id == View.NO_ID) {
                // Ids are generated only for children that lack one, so existing ids and the
                // references to them stay the same.
                view.id = View.generateViewId()
            }
        }
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints, so applyTo changes only the one connection
        // below.
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.passbase_start_screen_parent))
        constraintSet.connect(
            R.id.passbase_start_screen_language_selector,
            ConstraintSet.TOP,
            R.id.passbase_start_screen_toolbar,
            ConstraintSet.TOP,
            dimensionProvider.dpToPx(12)
        )
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.passbase_start_screen_parent))
    }

    /**
     * Closing returns early only if the scroll area has a nonzero height; every other call resets
     * the header listener, reorders the language list, and inflates all the rows again.
     */
    override fun toggleLanguageList(closeDialog: Boolean) {
        if (closeDialog) {
            logger.log("StartScreen close language list")
        } else {
            logger.log("StartScreen open language list")
        }

        // This flag is local to each call; the header listener set below captures it, so each
        // rebuild starts the header as closed.
        var isOpened = false
        val openCloseLanguageList: (Boolean) -> Unit = { open ->
            isOpened = open
            findViewById<View>(R.id.passbase_item_select_lang_open_arrow)
                .animate()
                .setDuration(300)
                .rotation(if (open) 180f else 0f)
                .start()

            val scrollView = findViewById<View>(R.id.passbase_item_select_lang_scroll)
            val viewHeight = dimensionProvider.dpToPx(320)
            ValueAnimator.ofInt(*if (open) intArrayOf(0, viewHeight) else intArrayOf(viewHeight, 0))
                .apply {
                    duration = 300
                    addUpdateListener { valueAnimator: ValueAnimator ->
                        val value = valueAnimator.animatedValue as Int
                        val layoutParams: ViewGroup.LayoutParams = scrollView.layoutParams
                        layoutParams.height = value
                        scrollView.layoutParams = layoutParams
                    }
                }
                .start()

            findViewById<View>(R.id.passbase_item_select_lang_icon)
                .animate()
                .setDuration(300)
                .alpha(if (open) 0f else 1f)
                .start()
            findViewById<View>(R.id.passbase_item_select_lang_txt)
                .animate()
                .setDuration(300)
                .alpha(if (open) 0f else 1f)
                .start()
        }
        findViewById<View>(R.id.passbase_item_select_lang_parent).setOnClickListener {
            logger.log("StartScreen click on language list lang parent")
            openCloseLanguageList(!isOpened)
        }
        // A height of 0 means the list is collapsed, so closing falls through to the rebuild.
        if (closeDialog && findViewById<View>(R.id.passbase_item_select_lang_scroll).layoutParams.height != 0) {
            openCloseLanguageList(false)
            return
        }

        // Set current language first
        val languages = PassbaseSdk.languages()
        val currentLang = PassbaseSdk.language()
        var languageIndex = 0
        // Each entry's third element is a list of codes; the last entry that contains the current
        // code wins, and the language is normalized to that entry's first code. If no entry
        // matches, the index stays 0.
        languages.forEachIndexed { i, it ->
            it.third.forEach { code ->
                if (currentLang == code) {
                    languageIndex = i
                    PassbaseSdk.setLanguage(it.third[0])
                }
            }
        }
        // The list returned by PassbaseSdk.languages() is reordered in place, e.g. for [A, B, C]
        // with the current language in C, index 2 gives [C, A, B].
        val currentEntry = languages[languageIndex]
        languages.removeAt(languageIndex)
        languages.add(0, currentEntry)

        // The current language is now at index 0
        languageIndex = 0

        val activity: Activity = this
        val selectedLang = findViewById<ImageView>(R.id.passbase_item_select_lang_icon)
        val selectedLangText = findViewById<TextView>(R.id.passbase_item_select_lang_txt)

        // Set available language onSuccess function
        val onSetLang: (Int) -> Unit = { langIndex: Int ->
            languageIndex = langIndex
            if (languageIndex >= 0) {
                try {
                    selectedLang.setImageResource(languages[langIndex].second)
                    selectedLangText.text = languages[languageIndex].first

                    PassbaseSdk.setLanguage(languages[languageIndex].third[0])
                    // Once the session language has changed, the intent is marked as a refresh and
                    // relaunched; this instance tells the presenter it is restarting and finishes
                    // after the delay.
                    configProvider.changeLanguage(PassbaseSdk.language()) {
                        intent.putExtra("isRefresh", true)
                        delayRunner.runDelayed {
                            presenter.setRestarting(true)
                            finish()
                            overridePendingTransition(0, 0)
                        }
                        // The relaunch is requested straight away, before the delayed finish, and
                        // uses this activity's own intent, which now carries "isRefresh".
                        activity.startActivity(activity.intent)
                    }
                } catch (e: Exception) {
                    logger.log("StartScreen setLanguageList onSetLang ${e.message}", LogLevel.ERROR)
                }
            }
        }

        // Set up language list
        val scrollView = findViewById<ScrollView>(R.id.passbase_item_select_lang_scroll)
        val parentList = findViewById<LinearLayout>(R.id.passbase_item_select_lang_parent_list).apply {
            removeAllViews()
        }
        val langSelectorInflater: LayoutInflater =
            baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        try {
            languages.indices.forEach { i ->
                val item = langSelectorInflater.inflate(R.layout.country_item_passbase, null)
                parentList.addView(item)

                val langItemIcon = item.findViewById<ImageView>(R.id.passbase_country_item_icon)
                val langItemText = item.findViewById<TextView>(R.id.passbase_country_item_text)
                langItemIcon.setImageResource(languages[i].second)
                langItemText.text = languages[i].first

                // i is the row's index in the languages list at build time; moving the view to the
                // top changes only the display order, not which entry the click selects.
                item.setOnClickListener { v: View? ->
                    logger.log("StartScreen click on language item ${languages[i].first}")
                    onSetLang(i)
                    openCloseLanguageList(false)

                    parentList.removeView(item)
                    parentList.addView(item, 0)
                    // The scroll is posted so it runs after the removed view has been added back
                    // at the top.
                    scrollView.post {
                        scrollView.scrollTo(0, 0)
                    }
                }
            }
        } catch (e: Exception) {
            logger.log("StartScreen setLanguageList add item views ${e.message}", LogLevel.ERROR)
        }

        // The header shows entry 0, the current language after the reordering above.
        selectedLang.setImageResource(languages[languageIndex].second)
        selectedLangText.text = languages[languageIndex].first
    }

    /**
     * HELPERS
     */

    private fun logStartEvent() {
        // Reports this screen under the name "start".
        logger.trackScreen("start")
    }
}
