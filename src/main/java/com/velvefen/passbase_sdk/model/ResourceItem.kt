package com.velvefen.passbase_sdk.model

import java.io.Serializable

/**
 * A document the user verified before and may reuse: its id on the server and its type.
 */
class ResourceItem(val id: String, val type: String) : Serializable {

    var isChecked: Boolean = false
        private set

    fun markChecked(checked: Boolean) {
        isChecked = checked
    }
}
