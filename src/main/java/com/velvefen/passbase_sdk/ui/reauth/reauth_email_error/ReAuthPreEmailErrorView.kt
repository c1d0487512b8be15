/*
 * Calls the ReAuth pre-email error screen answers: building its views and toolbar.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email_error

internal interface ReAuthPreEmailErrorView {
    fun setupViews()
    fun setupToolbar()
}
