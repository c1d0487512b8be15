/*
 * Inflates the toolbar layout into itself and controls its back button, close button, logo, title
 * and demo label. Visibility is set first from XML attributes and can then be changed by setter
 * calls. Outside demo mode, a click on the title logs an event and opens a web page. loadLogo
 * checks the URL with the image loader and sets the title string. It then loads the image
 * asynchronously, applies it on the main dispatcher, and calls the empty-logo listener when there
 * is no logo. Every child view is reached through findCachedView, which stores findViewById
 * results by id.
 */
package com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.m.l.ImageLoader
import com.velvefen.passbase_sdk.managers.analytics.Analytics
import com.velvefen.passbase_sdk.managers.dimension.DimensionProvider
import com.velvefen.passbase_sdk.utils.gif.GifImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Toolbar view with back and close buttons, a logo, a title and a demo label.
 *
 * - Visibility of the parts can be set with the styled attributes of [R.styleable.PBToolbarView]
 *   or with [setBackButtonVisible], [setCloseButtonVisible], [setLogoVisible], [setTitleVisible] and [setDemoVisible]
 * - [loadLogo] loads the logo and sets the title text depending on whether a logo can be loaded
 * */
class PBToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs), ToolbarActions {

    /**
     * Main-dispatcher scope for applying loaded logos; its children are canceled in
     * onDetachedFromWindow, so a pending logo update is dropped once the view leaves the window.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Analytics is resolved through the SDK components only on first access, which happens in the
     * title click handler.
     */
    private val logManagerLazy = lazy(LogManagerFactory.instance)

    /**
     * Set through setOnEmptyLogoListener; while it is null, notifyEmptyLogo does nothing.
     */
    private var emptyLogoListener: (() -> Unit)? = null

    val containerView: View = LayoutInflater
            .from(context)
            .inflate(R.layout.view_passbase_toolbar, this, true)

    /**
     * Created on the first findCachedView call; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Each part defaults to visible when its attribute is absent from the XML.
     */
    init {
        context.theme?.obtainStyledAttributes(
                attrs,
                R.styleable.PBToolbarView, 0, 0)
                ?.apply {
                    setBackButtonVisible(getBoolean(R.styleable.PBToolbarView_showBackButton, true))
                    setCloseButtonVisible(getBoolean(R.styleable.PBToolbarView_showCloseButton, true))
                    setLogoVisible(getBoolean(R.styleable.PBToolbarView_showLogo, true))
                    setTitleVisible(getBoolean(R.styleable.PBToolbarView_showTitle, true))

                }

        (findCachedView(R.id.passbase_toolbar_title) as TextView).setOnClickListener {
            // In demo mode the title click does nothing; otherwise the event is logged before the
            // browser intent is started.
            if (!PassbaseSdk.settings().isDemo()) {
                getLogManager()
                        .logEvent("openPassbaseLink")

                context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.verification-sdk.example")
                ))
            }
        }
        // The demo label follows the SDK setting, not an XML attribute.
        setDemoVisible(PassbaseSdk.settings().isDemo())
    }

    override fun setBackButtonVisible(should: Boolean) {
        (findCachedView(R.id.passbase_toolbar_back_button) as ImageView)
                .visibility = if (should) View.VISIBLE else View.GONE
    }

    override fun setCloseButtonVisible(should: Boolean) {
        (findCachedView(R.id.passbase_toolbar_close_button) as ImageView)
                .visibility = if (should) View.VISIBLE else View.GONE
    }

    fun loadLogo(
            logoUrl: String?,
            imageLoader: ImageLoader,
            resourceManager: DimensionProvider
    ) {
        // canLoad decides, before any loading starts, whether the logo view is shown, whether the
        // empty-logo listener fires and which title string is used.
        val hasLogo = imageLoader.canLoad(logoUrl)
        setLogoVisible(hasLogo)

        if (!hasLogo) {
            notifyEmptyLogo()
        }

        (findCachedView(R.id.passbase_toolbar_title) as TextView).text = resourceManager.getString(
                if (imageLoader.canLoad(logoUrl)) R.string.securedBy else R.string.title_by
        )

        // The view update is launched in the main scope whatever thread the callback runs on; a
        // null logo hides the logo view and notifies the listener again from this path.
        imageLoader.load(logoUrl) { logo ->
            coroutineScope
                    .launch {
                        if (logo == null) {
                            notifyEmptyLogo()
                        }
                        setLogoVisible(logo != null)
                        (findCachedView(R.id.passbase_toolbar_logo) as GifImageView)
                                .apply {
                                    setImageElement(logo)
                                }
                    }
        }
    }

    fun setDemoVisible(should: Boolean) {
        (findCachedView(R.id.passbase_toolbar_demo) as TextView)
                .visibility = if (should) View.VISIBLE else View.GONE
    }

    fun setLogoVisible(should: Boolean) {
        (findCachedView(R.id.passbase_toolbar_logo) as GifImageView).visibility =
                if (should) View.VISIBLE else View.GONE
    }

    fun setTitleVisible(should: Boolean) {
        (findCachedView(R.id.passbase_toolbar_title) as TextView).visibility =
                if (should) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren cancels pending logo updates but leaves the scope's own job active, so
        // loadLogo still works if the view is attached again.
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun setBackButtonListener(backButtonListener: () -> Unit) {
        (findCachedView(R.id.passbase_toolbar_back_button) as ImageView)
                .setOnClickListener(BackButtonClickListener(backButtonListener))
    }

    override fun setCloseButtonListener(closeButtonListener: () -> Unit) {
        (findCachedView(R.id.passbase_toolbar_close_button) as ImageView)
                .setOnClickListener(CloseButtonClickListener(closeButtonListener))
    }

    fun setOnEmptyLogoListener(emptyLogoListener: () -> Unit) {
        this.emptyLogoListener = emptyLogoListener
    }

    fun setTitleColor(@ColorInt color: Int) {
        (findCachedView(R.id.passbase_toolbar_title) as TextView).apply {
            setTextColor(color)

            // compoundDrawablesRelative has four slots, with null where no drawable is set, so
            // only the icons that are present get the title color as tint.
            with(compoundDrawablesRelative) {
                filterNotNull()
                        .forEach {
                            it.setTint(color)
                        }
            }
        }
    }

    private fun notifyEmptyLogo() {
        // The callback runs only when the SDK flag is on and a listener has been registered.
        if (PassbaseSdk.settings().isEmptyLogoCallbackEnabled()) {
            emptyLogoListener?.invoke()
        }
    }

    private fun getLogManager(): Analytics {
        return logManagerLazy.value
    }

    private companion object {
        private class BackButtonClickListener(
                private val listener: () -> Unit
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                listener()
            }
        }

        private class CloseButtonClickListener(
                private val listener: () -> Unit
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                listener()
            }

        }

        /**
         * Shared initializer for the lazy analytics field; a single instance serves every toolbar.
         */
        private class LogManagerFactory : () -> Analytics {

            override fun invoke() = PassbaseSdk.components()
                    .analytics()

            companion object {

                val instance = LogManagerFactory()
            }
        }

    }

    // Looks up views by id and keeps them for later calls
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache?.get(i)
        // A missing id is stored as null, so later calls for that id search the view hierarchy
        // again.
        if (view == null) {
            view = findViewById<View>(i)
            viewCache?.put(i, view)
        }
        return view
    }
}
