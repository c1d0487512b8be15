package com.syvaza.arc8.android.app.service

import com.google.firebase.messaging.FirebaseMessagingService
import utils.PushTokenRegistrar

class MyFirebaseInstanceIdService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Every token refresh calls PushTokenRegistrar with no arguments; the token value is not
        // passed along.
        PushTokenRegistrar.registerToken()
    }

}
