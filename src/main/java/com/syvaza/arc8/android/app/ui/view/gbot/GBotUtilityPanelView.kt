/*
 * Inflates a utility panel into an app bar and wires taps on the whole panel and on its learn-more
 * button to open the same configured URL in a custom tab. An image can be loaded into the panel on
 * request.
 */
package com.syvaza.arc8.android.app.ui.view.gbot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.google.android.material.appbar.AppBarLayout
import config.AppConfig
import app.image.AvatarUtils
import app.util.AppUtils

class GBotUtilityPanelView(
    context: Context,
    attrs: AttributeSet?,
) : AppBarLayout(context, attrs) {

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.g_bot_utility_panel_view_layout, this, true)

        // This must run after inflation, because the button is looked up among the inflated
        // children.
        bindClicks()
    }

    private fun bindClicks() {
        // Taps anywhere on the panel that no child consumes open the link too.
        setOnClickListener {
            AppUtils.openUrlInCustomTab(context, AppConfig.learnMoreUrl)
        }

        findViewById<ButtonView>(R.id.learnMoreBtn)
            .setOnClickListener {
                AppUtils.openUrlInCustomTab(context, AppConfig.learnMoreUrl)
            }
    }

    fun setImage(imageUrl: String) {
        val imageView = findViewById<ImageView>(R.id.gBotImage)
        AvatarUtils.loadAnyImage(context, imageView, imageUrl)
    }
}
