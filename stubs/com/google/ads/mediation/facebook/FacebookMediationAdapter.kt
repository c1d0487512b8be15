// Stand-in for Google's Meta mediation adapter (com.google.ads.mediation:facebook), not served
// here: only the members the debugging suite reads to tell whether the adapter is present.
package com.google.ads.mediation.facebook

class FacebookMediationAdapter {
    companion object {
        @JvmField
        val TAG: String = FacebookMediationAdapter::class.java.simpleName
    }
}

object BuildConfig {
    @JvmField
    val ADAPTER_VERSION: String = "6.16.0.0"
}
