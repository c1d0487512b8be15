/*
 * Calls the tab bar's deep-link handling and does nothing else.
 */
package com.syvaza.arc8.android.app.ui.activity

class InitTabsAction(
    private val bar: MainActivityTabBar
) {
    fun run() {
        bar.handleDeepLinks()
    }
}
