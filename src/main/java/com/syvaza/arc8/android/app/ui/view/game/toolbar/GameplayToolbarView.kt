/*
 * Inflates the gameplay toolbar layout into this frame when it is constructed and keeps the result
 * in root, adding no listeners or state of its own.
 */
package com.syvaza.arc8.android.app.ui.view.game.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.R

class GameplayToolbarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        root = inflate(context, R.layout.layout_gameplay_toolbar, this)
    }
}
