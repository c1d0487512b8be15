/*
 * Clears the "update_unread_activities" flag by writing false through RemotePrefs.
 */
package com.syvaza.arc8.android.app.ui.activity

import app.cache.RemotePrefs

class ClearUnreadFlag(
    private val bar: MainActivityTabBar
) {
    fun run() {
        RemotePrefs.putBoolean(bar, "update_unread_activities", false)
    }
}
