/*
 * Calls the ReAuth email screen answers: wiring its listeners and refreshing its toolbar.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

internal interface ReAuthEmailView {
    fun bindListeners()
    fun updateToolbar()
}
