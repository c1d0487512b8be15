// Stand-in for firebase-messaging's FirebaseMessaging: there is no messaging service here, so asking
// for the registration token fails as it does on a device without Google Play services.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.io.IOException

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Task.of { throw IOException("SERVICE_NOT_AVAILABLE") }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
