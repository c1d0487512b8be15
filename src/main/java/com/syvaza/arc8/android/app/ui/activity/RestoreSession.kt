/*
 * Passes the tab bar to SessionHelper.restore, which holds the restore logic.
 */
package com.syvaza.arc8.android.app.ui.activity

import utils.SessionHelper

class RestoreSession(
    private val bar: MainActivityTabBar
) {
    fun run() {
        SessionHelper.restore(bar)
    }
}
