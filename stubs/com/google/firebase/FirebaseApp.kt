// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): no Firebase project
// or keys here, so it only keeps the application context for the other Firebase stand-ins.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            instance ?: FirebaseApp(context.applicationContext).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = synchronized(this) {
            instance ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
        }
    }
}
