/*
 * Shows a dialog titled "Developer settings" that lists XMediatorToggles.all one per line through
 * toString, or "No toggles" when the list is empty; OK only closes it.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.debug

import android.app.Activity
import android.app.AlertDialog
import com.drabenex.xmediator.core.utils.XMediatorToggles

/**
 * The developer settings: the toggles the SDK runs with.
 */
internal object DeveloperSettingsScreen {
    fun showIn(activity: Activity) {
        val toggles = XMediatorToggles.all
        AlertDialog.Builder(activity)
            .setTitle("Developer settings")
            .setMessage(if (toggles.isEmpty()) "No toggles" else toggles.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
