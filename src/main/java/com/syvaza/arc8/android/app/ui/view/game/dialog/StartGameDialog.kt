/*
 * Inflates the join-battle dialog layout into this frame and forwards taps on its start button to
 * the GameControls callback as onStartGame. The host assigns callback after construction, and
 * until it does, taps are dropped silently because the call is null-safe.
 */
package com.syvaza.arc8.android.app.ui.view.game.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.game.GameControls

class StartGameDialog(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var root: View

    var callback: GameControls? = null

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        root = inflate(context, R.layout.layout_join_battle_dialog, this)
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.startBtn)
                .setOnClickListener(this::onStartClicked)
    }

    private fun onStartClicked(v: View) {
        callback?.onStartGame()
    }
}
