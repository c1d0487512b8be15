// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): attribution and events would go
// to AppsFlyer's servers, which are not reached from here, so no conversion data ever arrives and
// events are only logged.
package com.appsflyer

import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {
    private var devKey: String? = null
    private var conversionListener: AppsFlyerConversionListener? = null
    private var customerUserId: String? = null

    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.conversionListener = conversionListener
        return this
    }

    fun start(context: Context) {
        Log.d(TAG, "start (key set: ${devKey != null})")
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        Log.d(TAG, "$eventName $eventValues user=$customerUserId")
    }

    companion object {
        private const val TAG = "AppsFlyerLib"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
