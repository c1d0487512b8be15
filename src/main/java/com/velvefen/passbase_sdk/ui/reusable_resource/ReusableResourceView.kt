/*
 * Calls a reusable-resource screen answers: view setup and styling, action button state, the item
 * list, document confirmation, and progress between two nullable values.
 */
package com.velvefen.passbase_sdk.ui.reusable_resource

import com.velvefen.passbase_sdk.model.ResourceItem

interface ReusableResourceView {
    fun setupViews()
    fun applyCustomization()
    fun enableActionButton()
    fun disableActionButton()
    fun notifyDocumentsConfirmed()
    fun showResourceItems(list: List<ResourceItem>)
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
}
