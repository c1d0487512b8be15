package com.syvaza.arc8.android.app.extensions

import com.syvaza.arc8.android.app.ui.view.common.ButtonView

/** Gives a button its default look: the primary type, in the normal (clickable) state. */
fun setDefaultStyle(button: ButtonView) {
    button.applyType(ButtonView.TYPE_PRIMARY)
    button.applyState(ButtonView.STATE_NORMAL)
}
