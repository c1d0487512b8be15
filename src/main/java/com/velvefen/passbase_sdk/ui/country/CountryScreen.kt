/*
 * An Android activity that lets the user pick a country from an expandable, searchable list and
 * shows the chosen one at the top. onCreate reads the accepted country codes from the launching
 * intent and hands them to a CountryPresenter, which receives filter text, selections and
 * next-screen requests. The screen implements the CountryView callbacks that rebuild the list,
 * show the selected country and animate the progress bar. The open or closed state lives in the
 * expanded flag, which only toggleCountryList changes, moving the arrow, the scroll height and the
 * search field together.
 */
package com.velvefen.passbase_sdk.ui.country

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.utils.ProgressAnimator
import com.velvefen.passbase_sdk.utils.setSafeClickListener
import com.velvefen.passbase_sdk.model.CountryItem
import com.velvefen.passbase_sdk.managers.delay.DelayHelper
import com.velvefen.passbase_sdk.managers.logging.LogLevel
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView
import kotlin.math.roundToInt

class CountryScreen : BaseActivity(), CountryView {

    private lateinit var presenter: CountryPresenter

    /**
     * True while the country list is open; toggleCountryList returns early when asked for the
     * state it already has, so repeated close requests do nothing.
     */
    private var expanded: Boolean = false
    /**
     * Stays empty unless the launching intent carries the accepted-list extra, and is passed to
     * the presenter as is.
     */
    private var acceptedCountries = arrayOf<String>()

    /**
     * Lazy, so the delay helper is fetched from the SDK components only when the choose action is
     * first clicked.
     */
    private val coordinatorLazy = lazy { PassbaseSdk.components().delayHelper() }
    private val coordinator: DelayHelper
        get() = coordinatorLazy.value

    private fun dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel, e.g. 120 dp at density 2.0 gives 240 px.
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    /**
     * Compares the display's height-to-width ratio with 1.8, e.g. 1080x2160 gives 2.0 and counts
     * as tall, while 1080x1920 gives about 1.78 and does not.
     */
    private fun isTallScreen(): Boolean {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        return point.y.toDouble() / point.x >= 1.8
    }

    override fun setupViews() {
        setupToolbar()
        findViewById<View>(R.id.passbase_choose_country_action).apply {
            setSafeClickListener {
                logger.log("CountryScreen click on choose country action")
                presenter.goToNextScreen()
                // The presenter is asked to move on first, and the list collapses only later
                // through the delay helper rather than at once.
                coordinator.runDelayed { toggleCountryList(false) }
            }
        }
        findViewById<LinearLayout>(R.id.passbase_choose_country_selector_parent).setOnClickListener {
            logger.log("CountryScreen click on choose country selector parent")
            toggleCountryList(!expanded)
        }
        // A tap on the background always closes the list, never opens it.
        findViewById<View>(R.id.passbase_choose_country_parent).setOnClickListener {
            logger.log("CountryScreen click on choose country parent")
            toggleCountryList(false)
        }
    }

    private fun logScreenView() {
        logger.trackScreen("country")
    }

    private fun setupToolbar() {
        findViewById<PBToolbarView>(R.id.passbase_choose_country_toolbar).apply {
            setCloseButtonListener {
                logger.log("CountryScreen click on finish")
                PassbaseSdk.flow().close()
            }
            setBackButtonListener {
                logger.log("CountryScreen click on back")
                onBackPressed()
            }
            setBackButtonVisible(PassbaseSdk.flow().isBackButtonVisible())
        }
    }

    private fun toggleCountryList(open: Boolean) {
        if (open) logger.log("CountryScreen open country list")
        else logger.log("CountryScreen close country list")

        if (expanded == open) return

        expanded = open

        findViewById<View>(R.id.passbase_select_document_open_arrow).apply {
            val toRotation = if (open) 180f else 0f
            this.animate().setDuration(300).rotation(toRotation).start()
        }

        val view = findViewById<View>(R.id.passbase_choose_country_scroll)
        val from = 0
        // The open height is 170 dp on tall screens and 120 dp otherwise; opening animates the
        // height up from 0, and closing animates it back down to 0.
        val to = dpToPx(if (isTallScreen()) 170 else 120)

        (if (open) ValueAnimator.ofInt(from, to) else ValueAnimator.ofInt(to, from)).apply {
            duration = 300
            addUpdateListener { animation ->
                val h = animation.animatedValue as Int
                // Assigning the params back on each frame makes the view lay out again, so the new
                // height shows during the animation.
                view.layoutParams = (view.layoutParams).apply {
                    height = h
                }
            }
        }.start()

        findViewById<View>(R.id.passbase_select_document_icon).alpha = if (open) 0.5f else 1f
        findViewById<EditText>(R.id.passbase_select_document_type).apply {
            visibility = if (open) View.VISIBLE else View.GONE

            // The watcher forwards the field's whole current text, not just the changed range, to
            // presenter.filterCountries on each edit.
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    presenter.filterCountries(text.toString())
                }
            })

            // At this point expanded already equals open; closing hides the keyboard through the
            // field's window token and drops focus, while opening clears any old query, which the
            // watcher then sends to the filter as empty text.
            if (!expanded) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    this.windowToken, 0
                )
                clearFocus()
            } else {
                if (text.isNotEmpty()) setText("")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_country_passbase
    }

    override fun onBackPressed() {
        logger.log("CountryScreen onBackPressed called")
        // When the flow cannot go back, the press is ignored and the activity stays open;
        // otherwise the flow steps back before the activity finishes with the reverse slide.
        if (PassbaseSdk.flow().canGoBack()) {
            PassbaseSdk.flow().goBack()
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_back_in, R.anim.slide_back_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra key must match the one written by Launcher.start.
        this.intent.let { intent ->
            intent.getStringArrayExtra("INTENT_KEY_COUNTRY_ACCEPTED_LIST")?.let {
                acceptedCountries = it
            }
        }
        presenter = CountryPresenter(this)
        // Attached only after the intent is read, so the presenter receives the accepted list from
        // the launch.
        presenter.attachTo(this, acceptedCountries)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    override fun onStart() {
        super.onStart()
        logScreenView()
    }

    /**
     * Rebuilds the container from scratch on every call, so an earlier list or filter result never
     * stays behind.
     */
    override fun showCountryList(list: List<CountryItem>, headerList: List<String>?) {
        logger.log("CountryScreen setCountryList $list")
        val llContainer = findViewById<LinearLayout>(R.id.passbase_choose_country_parent_list)
        llContainer.removeAllViews()
        val layoutInflater =
            baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        try {
            for (index in list.indices) {
                // The header row goes before the item whose index equals headerList.size; e.g.
                // with three headers it sits between items 2 and 3, and it never appears when
                // headerList is null or at least as long as the list.
                if (headerList != null && index == headerList.size) {
                    layoutInflater.inflate(
                        R.layout.country_item_218_countries_item,
                        null
                    ).apply {
                        this.findViewById<TextView>(R.id.passbase_country_item_218_text).apply {
                            text = resources.getString(R.string.countriesCount)
                        }
                        llContainer.addView(this)
                    }
                }

                val layout = layoutInflater.inflate(R.layout.country_item_passbase, null)
                llContainer.addView(layout)
                val ivCountryIcon = layout.findViewById<ImageView>(R.id.passbase_country_item_icon)
                val tvCountryName = layout.findViewById<TextView>(R.id.passbase_country_item_text)

                ivCountryIcon.setImageResource(list[index].flag)
                var name = list[index].name
                // Selecting passes the country code to the presenter and then closes the list.
                layout.setOnClickListener {
                    logger.log("CountryScreen click on item country ${list[index].name}")
                    presenter.selectCountryByCode(list[index].code)
                    toggleCountryList(false)
                }

                // An unavailable country gets a suffix and is dimmed, and its listener is replaced
                // by one that only logs, so it cannot be selected.
                if (!list[index].isAvailable) {
                    name += " ${getString(R.string.not_available)}"
                    layout.alpha = 0.35f
                    layout.setOnClickListener {
                        logger.log("CountryScreen click on country item")
                    }
                }
                tvCountryName.text = name
            }
        } catch (e: Exception) {
            logger.log("CountryScreen setCountryList " + e.message, LogLevel.ERROR)
        }
        val scrollView = findViewById<ScrollView>(R.id.passbase_choose_country_scroll)
        // Posted so the scroll to the top runs after the new rows have been laid out.
        scrollView.post { scrollView.fullScroll(View.FOCUS_UP) }
    }

    override fun showCountryInTop(imageRes: Int, name: String) {
        logger.log("CountryScreen showCountryInTop $imageRes $name")
        findViewById<ImageView>(R.id.passbase_select_document_icon).apply {
            setImageResource(imageRes)
        }
        findViewById<TextView>(R.id.passbase_select_document_txt).apply {
            text = name
        }
    }

    override fun setProgressValue(fromProgress: Int?, toProgress: Int?) {
        logger.log("CountryScreen setProgressValue from $fromProgress t $toProgress")
        // Both progress values may be null and are passed to ProgressAnimator unchanged.
        ProgressAnimator.animateProgress(
            findViewById<ProgressBar>(R.id.passbase_choose_country_progress),
            fromProgress,
            toProgress
        )
    }

    override fun applyCustomization() {
        logger.log("CountryScreen setCustomization")
        findViewById<PBToolbarView>(R.id.passbase_choose_country_toolbar).apply {
            loadLogo(PassbaseSdk.settings().logoUrl(), PassbaseSdk.components().imageLoader(), PassbaseSdk.components().dimensionProvider())
            setTitleVisible(!(PassbaseSdk.settings().isTitleHidden()))
        }
        // The theme is applied starting from the screen's root parent view.
        PassbaseSdk.flow().applyTheme(this, R.id.passbase_choose_country_parent)
    }

    companion object Launcher {
        fun start(
            context: Context?,
            intentValue: Array<String>
        ) {
            // A null context means no activity is started.
            context?.startActivity(Intent(context, CountryScreen::class.java).apply {
                putExtra("INTENT_KEY_COUNTRY_ACCEPTED_LIST", intentValue)
            })
        }
    }
}
