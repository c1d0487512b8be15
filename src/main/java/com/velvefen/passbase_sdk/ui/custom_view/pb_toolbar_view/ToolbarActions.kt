/*
 * Toolbar contract: the back and close buttons, each with its visibility and its listener.
 */
package com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view

interface ToolbarActions {
    fun setBackButtonVisible(should: Boolean)
    fun setCloseButtonVisible(should: Boolean)
    fun setBackButtonListener(backButtonListener: () -> Unit)
    fun setCloseButtonListener(closeButtonListener: () -> Unit)
}
