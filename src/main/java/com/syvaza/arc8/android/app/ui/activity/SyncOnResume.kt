/*
 * Passes the tab bar to SyncHelper.sync; this class has no other logic.
 */
package com.syvaza.arc8.android.app.ui.activity

import utils.SyncHelper

class SyncOnResume(
    private val bar: MainActivityTabBar
) {
    fun run() {
        SyncHelper.sync(bar)
    }
}
