/*
 * Calls the ReAuth error screen answers: setting up its views and its toolbar.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_error

internal interface ReAuthErrorView {
    fun setupViews()
    fun setupToolbar()
}
