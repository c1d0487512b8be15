/*
 * Shows an empty-state panel with an image, a message and a retry button, which can switch between
 * a no-internet look and a server-error look. init inflates the layout and wires the button to
 * callback.onRetry. showNoInternet and showServerError make the panel visible and swap the image,
 * text and button style, and hide removes the panel from layout.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class NoConnectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var callback: RetryCallback? = null

    init {
        try {
            LayoutInflater.from(context).inflate(R.layout.component_empty_state, this, true)

            setupListeners()

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    private fun setupListeners() {
        findViewById<ButtonView>(R.id.tryAgainBtn).setOnClickListener {
            callback?.onRetry()
        }
        setOnClickListener { /* Protect touch events beyond this view */ }

        // These are the initial preparing-state images. The show methods replace the foreground
        // image, and hide does not restore it.
        findViewById<ImageView>(R.id.image)
            .setImageResource(com.syvaza.arc8.android.app.R.drawable.ic_player_preparing_empty_state)
        findViewById<ImageView>(R.id.viewBackground)
            .setImageResource(com.syvaza.arc8.android.app.R.drawable.img_no_training_data_bkg)
    }

    fun showNoInternet() {
        visibility = VISIBLE
        findViewById<ImageView>(R.id.image)
            .setImageResource(com.syvaza.arc8.android.app.R.drawable.ic_no_internet_empty_state)
        findViewById<TextView>(R.id.text)
            .setText(com.syvaza.arc8.android.app.R.string.finished_activity_no_internet_error)
        // Both error states use the warning button style.
        findViewById<ButtonView>(R.id.tryAgainBtn).applyType(ButtonView.TYPE_WARNING)
    }

    fun showServerError() {
        visibility = VISIBLE
        findViewById<ImageView>(R.id.image)
            .setImageResource(com.syvaza.arc8.android.app.R.drawable.ic_no_server_connection_empty_state)
        findViewById<TextView>(R.id.text)
            .setText(com.syvaza.arc8.android.app.R.string.finished_activity_api_error)
        findViewById<ButtonView>(R.id.tryAgainBtn).applyType(ButtonView.TYPE_WARNING)
    }

    fun hide() {
        visibility = GONE
    }

    interface RetryCallback {
        fun onRetry()
    }
}
