/*
 * Contract of the additional document verification screen: setup, binding and progress.
 */
package com.velvefen.passbase_sdk.ui.additional_document_verification

internal interface AdditionalDocumentVerificationView {
    fun initScreen()
    fun bindViews()
    fun setProgress(fromProgress: Int?, toProgress: Int?)
}
