/*
 * Contract of the error screen: styling and view setup.
 */
package com.velvefen.passbase_sdk.ui.error

internal interface ErrorView {
    fun applyCustomization()
    fun initViews()
}
