package com.syvaza.arc8.android.app.service

import com.google.firebase.messaging.FirebaseMessagingService
import app.image.AppPrefs

class MyFirebaseInstanceIdService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // A new token drops the stored one, so MainViewModel.registerDeviceToken registers the
        // device again; the token value itself is not passed along.
        AppPrefs.removePushToken()
    }

}
