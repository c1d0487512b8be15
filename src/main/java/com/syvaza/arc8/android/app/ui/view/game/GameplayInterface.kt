/*
 * Callback contract for a host that handles reportIssue requests.
 */
package com.syvaza.arc8.android.app.ui.view.game

interface GameplayInterface{

    fun reportIssue()
}
