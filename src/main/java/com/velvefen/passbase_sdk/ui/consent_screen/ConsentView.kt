/*
 * Contract of the consent screen: views, styling, progress, action state and language list.
 */
package com.velvefen.passbase_sdk.ui.consent_screen

interface ConsentView {
    fun setupViews()
    fun applyCustomization()
    fun setProgress(fromProgress: Int?, toProgress: Int?)
    fun setActionEnabled(enable: Boolean)
    fun toggleLanguageList(closeDialog: Boolean)
}
