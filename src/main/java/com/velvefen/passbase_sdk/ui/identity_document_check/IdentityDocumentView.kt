/*
 * Contract of the identity document screen: actions, styling, document list, progress.
 */
package com.velvefen.passbase_sdk.ui.identity_document_check

interface IdentityDocumentView {
    fun setupActions()
    fun setCustomization()
    fun showDocuments()
    fun setProgressValue(fromProgress: Int?, toProgress: Int?)
}
