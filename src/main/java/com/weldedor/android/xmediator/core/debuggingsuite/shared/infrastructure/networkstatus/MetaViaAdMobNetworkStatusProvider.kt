/*
 * Reports whether the Meta network, reached through the AdMob mediation adapter, is installed.
 * provideFor switches to the IO dispatcher and, when the toggle predicate allows it, returns a
 * single status from buildStatus. buildStatus first touches the adapter class, so an absent
 * library shows up as a thrown error. It then fills in the SDK and adapter versions through two
 * reflection helpers, each of which falls back to "Unknown" on its own failure, so a failed
 * version lookup never turns the status into MissingAdapter.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.facebook.ads.BuildConfig
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.withContext
import com.google.ads.mediation.facebook.BuildConfig as AdapterBuildConfig

/**
 * The toggle is read through the lambda on each provideFor call, so a change to it applies on the
 * next call.
 */
internal class MetaViaAdMobNetworkStatusProvider(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val isMetaViaAdMobDebugEnabled: () -> Boolean = {
        XMediatorToggles.isMetaViaAdMobDebugEnabled
    },
) : NetworkStatusProvider {

    override suspend fun provideFor(partners: List<Partner>): List<NetworkStatus> = withContext(coroutineDispatchers.IO) {
        // When the toggle is off, the provider contributes no entry at all, rather than a
        // MissingAdapter entry.
        if (!isMetaViaAdMobDebugEnabled()) {
            emptyList()
        } else {
            listOf(buildStatus())
        }
    }

    /**
     * Touches [FacebookMediationAdapter] to verify the MetaViaAdMob adapter is on the classpath.
     * Returns [NetworkStatus.Successful] if it is found, or [NetworkStatus.MissingAdapter]
     * if it is absent or its info cannot be retrieved.
     */
    private fun buildStatus(): NetworkStatus = try {
        // Reading this constant forces the adapter class to load, so an absent library throws
        // here, before any version is read.
        FacebookMediationAdapter.TAG
        NetworkStatus.Successful(
            id = "MetaViaAdMob",
            name = "MetaViaAdMob",
            sdkVersion = getSdkVersion(),
            adapterVersion = getAdapterVersion(),
        )
    } catch (e: ClassNotFoundException) {
        XMediatorLogger.debug(Category.DebuggingSuite) { "MetaViaAdMob adapter not found. Message: ${e.message}" }
        NetworkStatus.MissingAdapter(
            id = "MetaViaAdMob",
            name = "MetaViaAdMob",
        )
    } catch (e: NoClassDefFoundError) {
        // NoClassDefFoundError is an Error, not an Exception, so the final catch would not handle
        // it and it needs its own clause.
        XMediatorLogger.debug(Category.DebuggingSuite) { "MetaViaAdMob adapter not found. Message: ${e.message}" }
        NetworkStatus.MissingAdapter(
            id = "MetaViaAdMob",
            name = "MetaViaAdMob",
        )
    } catch (e: Exception) {
        XMediatorLogger.warning(Category.DebuggingSuite) { "MetaViaAdMob adapter retrieval error. Message: ${e.message}" }
        NetworkStatus.MissingAdapter(
            id = "MetaViaAdMob",
            name = "MetaViaAdMob",
            error = "Failed to retrieve adapter info.",
        )
    }

    private fun getSdkVersion(): String = try {
        // VERSION_NAME is a static field, so get takes null; a missing field or a non-String value
        // throws and yields "Unknown".
        BuildConfig::class.java.getField("VERSION_NAME").get(null) as String
    } catch (e: Exception) {
        XMediatorLogger.warning(Category.DebuggingSuite) { "Failed to retrieve MetaViaAdMob SDK version. Message: ${e.message}" }
        "Unknown"
    }

    private fun getAdapterVersion(): String = try {
        AdapterBuildConfig::class.java.getField("ADAPTER_VERSION").get(null) as String
    } catch (e: Exception) {
        XMediatorLogger.warning(Category.DebuggingSuite) { "Failed to retrieve MetaViaAdMob adapter version. Message: ${e.message}" }
        "Unknown"
    }
}
