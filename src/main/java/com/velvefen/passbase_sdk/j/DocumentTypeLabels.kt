package com.velvefen.passbase_sdk.j

import android.content.Context
import com.velvefen.passbase_sdk.model.DocumentType

object DocumentTypeLabels {

    fun labelFor(types: Array<DocumentType>, context: Context, key: String): String? =
        types.firstOrNull { it.id == key }?.getName(context)

    /**
     * Drops the pictures taken of that document type, before it is captured again.
     */
    fun removeDocument(types: Array<DocumentType>, key: String) {
        types.firstOrNull { it.id == key }?.images?.clear()
    }
}
