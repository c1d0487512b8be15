// Stand-in for Firebase In-App Messaging's display callbacks (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action

interface FirebaseInAppMessagingDisplayCallbacks {
    fun messageClicked(action: Action)
}
