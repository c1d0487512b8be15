/*
 * Shows a static loading screen by inflating its layout into this AppBarLayout at construction,
 * with no behaviour of its own.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.syvaza.arc8.android.app.R
import com.google.android.material.appbar.AppBarLayout

class LoadingScreenView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_screen, this, true)
    }
}
