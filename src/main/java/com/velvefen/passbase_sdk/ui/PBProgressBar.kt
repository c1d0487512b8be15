/*
 * Picks the progress drawable by theme mode, dark or white, and in the white theme tints the
 * progress with the SDK primary color when one is set; the dark theme keeps the drawable's own
 * colors.
 */
package com.velvefen.passbase_sdk.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.model.ThemeMode

class PBProgressBar(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs) {

    init {

        val progressBar = when(PassbaseSdk.themeMode()) {
            ThemeMode.DARK -> R.drawable.aic_progress_bar_dark
            ThemeMode.WHITE -> R.drawable.aic_progress_bar
        }
        progressDrawable = context.getDrawable(progressBar)
        if (PassbaseSdk.themeMode() == ThemeMode.WHITE) {
            PassbaseSdk.settings().primaryColor()?.let {
                progressTintList = ColorStateList.valueOf(it)
            }
        }
    }
}
