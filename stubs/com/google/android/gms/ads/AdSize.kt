// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
package com.google.android.gms.ads

/** A banner's size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
