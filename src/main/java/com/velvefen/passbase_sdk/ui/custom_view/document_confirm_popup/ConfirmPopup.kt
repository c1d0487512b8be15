/*
 * Contract of the document confirm popup: show returns its callbacks for a document and optional
 * image, and hide can be quick.
 */
package com.velvefen.passbase_sdk.ui.custom_view.document_confirm_popup

import android.graphics.Bitmap
import com.velvefen.passbase_sdk.model.DocumentType

interface ConfirmPopup {
    fun show(document: DocumentType, documentImage: Bitmap?): DocumentConfirmPopupView.Callbacks
    fun hide(quickHide: Boolean = false)
    fun getCallbacks(): DocumentConfirmPopupView.Callbacks
}
