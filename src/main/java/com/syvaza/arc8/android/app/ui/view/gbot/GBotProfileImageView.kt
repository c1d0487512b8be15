/*
 * Inflates a profile image layout into an app bar and forwards taps on its two buttons to a
 * listener supplied by the host, each tap carrying the URL passed to bindActions.
 */
package com.syvaza.arc8.android.app.ui.view.gbot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.google.android.material.appbar.AppBarLayout

class GBotProfileImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppBarLayout(context, attrs) {

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.g_bot_profile_image_view_layout, this, true)
    }

    interface ProfileImageListener {
        fun onSetProfilePicture(profileImageUrl: String)
        fun onDownload(profileImageUrl: String)
    }

    fun bindActions(
        imageUrl: String,
        callback: ProfileImageListener
    ) {
        // Each setOnClickListener call replaces the earlier one, so rebinding with a new URL
        // delivers only the latest URL to the latest callback.
        findViewById<ButtonView>(R.id.setProfilePictureBtn).setOnClickListener {
            callback.onSetProfilePicture(imageUrl)
        }

        findViewById<ButtonView>(R.id.downloadBtn).setOnClickListener {
            callback.onDownload(imageUrl)
        }
    }
}
