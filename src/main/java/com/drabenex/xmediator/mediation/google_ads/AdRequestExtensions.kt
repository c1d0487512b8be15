/*
 * Turns a Consent into Google Mobile Ads request extras. A personalization opt-out becomes "npa",
 * and do-not-sell becomes "rdp", which is also mirrored into the activity's private preferences as
 * "gad_rdp". Bundle.addConsent does the work. The AdRequest.Builder variant attaches the bundle
 * for AdMobAdapter only when something was written. addCustomTargeting copies each pair into an Ad
 * Manager request.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.drabenex.xmediator.mediation.google_ads.domain.entities.Consent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.lang.ref.WeakReference

fun AdRequest.Builder.addConsent(
    activityRef: WeakReference<Activity>,
    consent: Consent,
) = apply {
    val networkExtrasBundle = Bundle()
    networkExtrasBundle.addConsent(consent, activityRef)
    // When hasUserConsent is true or null and doNotSell is not true, the bundle stays empty and no
    // extras are attached.
    if (!networkExtrasBundle.isEmpty) {
        addNetworkExtrasBundle(AdMobAdapter::class.java, networkExtrasBundle)
    }
}

/**
 * Adds the instance's custom targeting (key-value pairs the Ad Manager line items target).
 */
fun AdManagerAdRequest.Builder.addCustomTargeting(customTargeting: Map<String, String>) = apply {
    customTargeting.forEach { (key, value) -> addCustomTargeting(key, value) }
}

fun Bundle.addConsent(consent: Consent, activityRef: WeakReference<Activity>) {
    putNonPersonalizedFlag(consent.hasUserConsent)
    putRestrictDataProcessingFlag(consent.doNotSell, activityRef, consent.reset)
}

private fun Bundle.putNonPersonalizedFlag(hasConsent: Boolean?) =
    apply {
        // Only an explicit false yields npa=1; null is treated like consent.
        if (hasConsent == null || hasConsent) return@apply
        putString("npa", "1")
    }

private fun Bundle.putRestrictDataProcessingFlag(
    doNotSell: Boolean?,
    activityRef: WeakReference<Activity>,
    doNotSellReset: Boolean?
) =
    apply {
        // doNotSell true wins over reset. When doNotSell is false or null and reset is true, the
        // stored gad_rdp is removed; otherwise nothing changes.
        when {
            doNotSell == true -> {
                putInt("rdp", 1)
                val activity = activityRef.get() ?: return@apply
                val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return@apply
                val editor = preferences.edit() ?: return@apply
                editor.putInt("gad_rdp", 1) ?: return@apply
                editor.apply()
            }
            doNotSellReset == true -> {
                val activity = activityRef.get() ?: return@apply
                val preferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return@apply
                val editor = preferences.edit() ?: return@apply
                editor.remove("gad_rdp") ?: return@apply
                editor.apply()
            }
        }
    }
