// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

/** An Ad Manager request: an AdMob request with the publisher's custom targeting. */
class AdManagerAdRequest private constructor(builder: Builder) : AdRequest(builder) {
    internal val customTargeting: Map<String, String> = HashMap(builder.customTargeting)

    class Builder : AdRequest.Builder() {
        internal val customTargeting = HashMap<String, String>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = value }

        override fun build(): AdManagerAdRequest = AdManagerAdRequest(this)
    }
}
