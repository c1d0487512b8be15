/*
 * Stamps identifying headers onto each outgoing OkHttp request before passing it on. The pacing
 * toggle picks the header set. The x3m set adds user id, xIfa, country and session id, which
 * refreshSessionData caches in companion fields shared by all instances. The eter set carries only
 * app, org, SDK version and platform.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(
    private val appKey: String,
    private val xIfaProvider: XIfaProvider,
    private val userPropertiesService: UserPropertiesServiceDefault,
    private val deviceProvider: DeviceProvider,
    private val sessionParamsRepository: SessionParamsRepository = SessionParamsRepositoryDefault
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val (org, app) = splitAppKey(appKey)
        val request = if (XMediatorToggles.isWaterfallPacingEnabled) {
            // Runs before the builder so that on the first call the cached fields hold fetched
            // values rather than empty strings.
            refreshSessionData()

            chain
                .request()
                .newBuilder()
                .header("x3m-app-id", app)
                .header("x3m-org-id", org)
                .header("x3m-platform", "android")
                .header("x3m-origin", "xmed-1.42.2")
                .header("x3m-xifa", xIfa)
                .header("x3m-user-id", userId)
                .header("x3m-country-iso", countryIso)
                .header("x3m-session-id", sessionParamsRepository.sessionId)
                .build()
        } else {
            chain
                .request()
                .newBuilder()
                .header("eter-app-id", app)
                .header("eter-org-id", org)
                .header("eter-client-sdk-version", "xmed-1.42.2")
                .header("eter-platform", "android")
                .build()
        }

        return chain.proceed(request)
    }

    /**
     * Removes every "-android" and then splits at the first dash only, so "acme-game-android"
     * gives org "acme" and app "game". A key with no dash yields a one-element list, so org and
     * app are both the whole string.
     */
    private fun splitAppKey(appKey: String) =
        appKey.replace("-android", "")
            .split("-", limit = 2)
            .let { it.first() to it.last() }

    // Values are cached across instances and only fetched while still empty.
    private fun refreshSessionData() {
        // runBlocking holds the calling OkHttp thread until these suspending lookups return. A
        // lookup that yields an empty string leaves its field empty, so it is tried again on the
        // next request.
        runBlocking {
            userId = userId.ifEmpty { userPropertiesService.getAllProperties().userId.orEmpty() }
            xIfa = xIfa.ifEmpty { xIfaProvider.provide() }
            countryIso = countryIso.ifEmpty { deviceProvider.get().country }
        }
    }

    companion object {
        private var userId: String = ""
        private var xIfa: String = ""
        private var countryIso: String = ""
    }
}
