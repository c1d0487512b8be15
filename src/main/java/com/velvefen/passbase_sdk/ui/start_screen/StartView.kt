/*
 * StartPresenter calls these when the start screen is created, in this order: progress, texts, the
 * closed language list, customization, then listeners.
 */
package com.velvefen.passbase_sdk.ui.start_screen

internal interface StartView {
    fun applyCustomization()
    fun bindListeners()
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
    fun showStartTexts()
    fun toggleLanguageList(closeDialog: Boolean)
}
