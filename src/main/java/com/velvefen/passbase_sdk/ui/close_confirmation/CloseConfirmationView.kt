/*
 * Contract of the close confirmation screen: clicks, finishing, styling, going back.
 */
package com.velvefen.passbase_sdk.ui.close_confirmation

interface CloseConfirmationView {
    fun bindClickListeners()
    fun finishFlow()
    fun applyCustomization()
    fun goBack()
}
