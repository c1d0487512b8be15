// Stand-in for Firebase In-App Messaging's Action (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging.model

class Action private constructor(val actionUrl: String?) {
    class Builder {
        private var actionUrl: String? = null
        fun setActionUrl(url: String?) = apply { actionUrl = url }
        fun build() = Action(actionUrl)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
