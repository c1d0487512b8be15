/*
 * Builds the AdMob AdRequest for a load and delivers it, or an error, through a callback. resolve
 * first writes the request agent, consent extras and auction id into the builder. It then picks
 * the ad string source: a URL is fetched through AdStringService, an inline ad string is set
 * directly, and with neither the plain request is built.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.os.Bundle
import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.google_ads.domain.AdStringService
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import java.lang.ref.WeakReference

internal class AdRequestResolver(
    private val adStringService: AdStringService,
    private val loadParams: GoogleLoadParams,
    private val activityRef: WeakReference<Activity>,
    private val adRequest: AdRequest.Builder = AdRequest.Builder()
) {
    fun resolve(onResult: (Either<AdapterLoadError, AdRequest>) -> Unit) {
        // Extras go on before any branch, so every built request carries them, including the one
        // built after the fetch.
        applyRequestExtras()

        val adStringUrl: String? = loadParams.adStringUrl
        val adString: String? = loadParams.adString

        // A URL takes precedence over an inline ad string. When both are set, the inline string is
        // ignored.
        when {
            adStringUrl != null -> fetchAdString(adStringUrl, onResult)
            adString != null -> resolveWithAdString(adString, onResult)
            else -> onResult(success(adRequest.build()))
        }
    }

    private fun applyRequestExtras() {
        adRequest.setRequestAgent(loadParams.mediationName)

        val networkExtrasBundle = Bundle()
        networkExtrasBundle.addConsent(loadParams.consent, activityRef)

        // A null auctionId leaves placement_req_id out. The bundle is attached even when it holds
        // no entries.
        loadParams.auctionId?.run {
            networkExtrasBundle.putString("placement_req_id", this)
        }

        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, networkExtrasBundle)
    }

    private fun fetchAdString(
        url: String,
        onResult: (Either<AdapterLoadError, AdRequest>) -> Unit,
    ) {
        adStringService.getAdString(url) { result: Either<HttpError, String> ->
            when (result) {
                is Either.Error -> {
                    // Any HTTP failure maps to RequestFailed with code 100101 and the HTTP error's
                    // message, and no request is built.
                    val cause = result.error
                    onResult(
                        error(
                            AdapterLoadError.RequestFailed(
                                100101,
                                cause.message
                            )
                        )
                    )
                }
                is Either.Success -> {
                    val response = result.value
                    adRequest.setAdString(response)
                    onResult(success(adRequest.build()))
                }
            }
        }
    }

    private fun resolveWithAdString(
        adString: String,
        onResult: (Either<AdapterLoadError, AdRequest>) -> Unit
    ) {
        adRequest.setAdString(adString)
        onResult(success(adRequest.build()))
    }
}
