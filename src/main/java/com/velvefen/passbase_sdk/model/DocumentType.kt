package com.velvefen.passbase_sdk.model

import android.content.Context
import com.velvefen.passbase_sdk.core.PassbaseSdk

/**
 * A kind of document the session asks for (its id is the key the server and the strings use),
 * with the pictures taken of it.
 */
class DocumentType(val id: String) {

    val images = mutableListOf<ByteArray>()
    private var available = true

    fun getName(context: Context): String {
        val res = context.resources.getIdentifier(id, "string", context.packageName)
        return if (res != 0) context.getString(res) else id
    }

    fun isAvailable(): Boolean = available

    fun setAvailable(available: Boolean) {
        this.available = available
    }

    fun isSelected(): Boolean = PassbaseSdk.session().selectedDocument() === this
}
