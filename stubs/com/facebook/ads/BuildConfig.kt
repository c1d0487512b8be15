// Stand-in for the Meta Audience Network SDK's BuildConfig (com.facebook.android:audience-network-sdk),
// not served here: only the version the debugging suite reads.
package com.facebook.ads

object BuildConfig {
    @JvmField
    val VERSION_NAME: String = "6.16.0"
}
