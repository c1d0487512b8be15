/*
 * Binds the shutter and forwards its clicks to the action most recently given to setOnCapture;
 * clicks before that do nothing.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual

import android.view.View
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.ui.ActionButton

/**
 * The views of the document capture screen: the preview and the shutter.
 */
internal class MicroblinkManualView {

    private var shutter: ActionButton? = null
    private var onCapture: () -> Unit = {}

    fun bindView(view: View) {
        shutter = view.findViewById<ActionButton>(R.id.passbase_microblink_manual_action).apply {
            setOnActionClick { onCapture() }
        }
    }

    fun setOnCapture(action: () -> Unit) {
        onCapture = action
    }

    fun setCaptureEnabled(enabled: Boolean) {
        // Has no effect before bindView, since the shutter is null until then.
        shutter?.setEnable(enabled)
    }
}
