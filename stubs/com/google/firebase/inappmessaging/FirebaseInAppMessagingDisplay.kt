// Stand-in for Firebase In-App Messaging's display interface (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.InAppMessage

fun interface FirebaseInAppMessagingDisplay {
    fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks)
}
