// Stand-in for Google Play services' advertising-id client
// (com.google.android.gms:play-services-ads-identifier), which is not served here. The host has no
// Play services, so it answers as a device whose user limited ad tracking: the all-zero id.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient {
    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        private const val LIMITED_ID = "00000000-0000-0000-0000-000000000000"

        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info = Info(LIMITED_ID, true)
    }
}
