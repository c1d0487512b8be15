/*
 * Adds a share button to a toolbar's button set with a fixed id, icon and description, whose
 * action runs the given callback.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.utils

import com.syvaza.arc8.android.app.R
import com.weldedor.android.xmediator.core.debuggingsuite.main.view.widget.X3MToolbar

fun X3MToolbar.Buttons.addShareButton(
    onClick: () -> Unit
) {
    button {
        id = R.id.button_share
        icon = R.drawable.com_weldedor_drawable_share
        contentDescription = R.string.com_weldedor_string_share
        action = { onClick() }
    }
}
