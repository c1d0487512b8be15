/*
 * Contract of the email screen: views, styling, email value, progress.
 */
package com.velvefen.passbase_sdk.ui.email_screen

internal interface EmailView {
    fun initViews()
    fun applyCustomization()
    fun setEmail(email: String)
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
}
