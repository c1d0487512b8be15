/*
 * Wraps a marker string that names a log category, and the companion holds the predefined markers,
 * of which only Default is public.
 */
package com.drabenex.xmediator.core.utils.logging

@JvmInline
value class Category(val marker: String) {
    companion object {
        val Default = Category("DEFAULT")
        internal val Prebid = Category("PREBID")
        internal val Banner = Category("BANNER")
        internal val Interstitial = Category("INTERSTITIAL")
        internal val Rewarded = Category("REWARDED")
    }
}
