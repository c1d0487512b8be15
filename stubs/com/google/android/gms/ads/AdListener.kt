// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
package com.google.android.gms.ads

/** A banner view's events. */
abstract class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
