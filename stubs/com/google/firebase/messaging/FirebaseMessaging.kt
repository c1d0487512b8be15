// Stand-in for firebase-messaging's FirebaseMessaging: there is no messaging service here, so the
// registration token is made on this machine, once per install (a random UUID kept in the app's
// preferences, as the real SDK keeps its token), and handed out from then on.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Task.of {
            val prefs = FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
            prefs.getString("token", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
