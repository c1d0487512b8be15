// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core): app events
// would go to Facebook's servers, which are not reached from here.
package com.facebook.appevents

import android.app.Application
import android.util.Log

class AppEventsLogger private constructor() {
    companion object {
        @JvmStatic
        fun activateApp(application: Application) {
            Log.d("AppEventsLogger", "app activated: ${application.packageName}")
        }
    }
}
