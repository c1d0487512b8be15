/*
 * Adds statuses for Chartboost mediation adapters when a toggle is on and some partner is a Helium
 * partner, returning an empty list otherwise. Each adapter is probed on the IO dispatcher by
 * loading its class by name and then reading a version string from a static BuildConfig field by
 * reflection. A found class gives a Successful status, a missing class gives MissingAdapter, and
 * any other exception gives MissingAdapter with a fixed message.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.withContext

internal class HeliumAdaptersNetworkStatusProvider(
    private val coroutineDispatchers: CoroutineDispatchers,
) : NetworkStatusProvider {

    override suspend fun provideFor(partners: List<Partner>): List<NetworkStatus> = withContext(coroutineDispatchers.IO) {
        // The toggle is checked first, so the partner scan runs only when the feature is on.
        val shouldInspectHelium = XMediatorToggles.debuggingSuiteHeliumAdapters && hasHeliumPartner(partners)

        if (!shouldInspectHelium) return@withContext emptyList()

        // Chartboost and Google bidding are always listed, in that order, and Meta is added only
        // under its own toggle, giving two or three entries.
        buildList {
            add(chartboostStatus())
            add(googleBiddingStatus())

            if (XMediatorToggles.isDebuggingSuiteHeliumMetaAdapterEnabled) {
                add(metaAudienceStatus())
            }
        }
    }

    private fun hasHeliumPartner(partners: List<Partner>): Boolean = partners.any { it.isHeliumPartner() }

    /**
     * Either test is enough: a class name containing the mediation network class name, or this
     * exact id.
     */
    private fun Partner.isHeliumPartner(): Boolean = classname.contains("XMediatorHeliumMediationNetwork") || id == "chartboost_mediation"

    private fun googleBiddingStatus(): NetworkStatus = createStatus(
        networkLabel = "GoogleBiddingViaHelium",
        packageName = "com.chartboost.mediation.googlebiddingadapter",
        adapterClass = "GoogleBiddingAdapter",
        buildConfigFieldName = "CHARTBOOST_MEDIATION_GOOGLE_BIDDING_ADAPTER_VERSION",
    )

    private fun chartboostStatus(): NetworkStatus = createStatus(
        networkLabel = "ChartboostViaHelium",
        packageName = "com.chartboost.mediation.chartboostadapter",
        adapterClass = "ChartboostAdapter",
        buildConfigFieldName = "CHARTBOOST_MEDIATION_CHARTBOOST_ADAPTER_VERSION",
    )

    private fun metaAudienceStatus(): NetworkStatus = createStatus(
        networkLabel = "MetaAudienceViaHelium",
        packageName = "com.chartboost.mediation.metaaudiencenetworkadapter",
        adapterClass = "MetaAudienceNetworkAdapter",
        buildConfigFieldName = "CHARTBOOST_MEDIATION_META_AUDIENCE_NETWORK_ADAPTER_VERSION",
    )

    private fun readSdkVersion(
        networkLabel: String,
        packageName: String,
        fieldName: String,
    ): String =
        try {
            Class
                .forName("$packageName.BuildConfig")
                .getField(fieldName)
                .get(null) as String
        } catch (exception: Exception) {
            // A missing BuildConfig or field, or a non-String value failing the cast, is logged,
            // and the adapter is still reported with version Unknown.
            XMediatorLogger.warning(Category.DebuggingSuite) {
                "Failed to retrieve $networkLabel SDK version. Message: ${exception.message}"
            }
            "Unknown"
        }

    private fun createStatus(
        networkLabel: String,
        packageName: String,
        adapterClass: String,
        buildConfigFieldName: String,
    ): NetworkStatus =
        try {
            // Loaded only to test presence, so a ClassNotFoundException here is what marks the
            // adapter as missing.
            Class.forName("$packageName.$adapterClass")

            val version = readSdkVersion(networkLabel, packageName, buildConfigFieldName)

            // The label fills both name fields, and the version fills both version fields.
            NetworkStatus.Successful(
                networkLabel,
                networkLabel,
                version,
                version,
            )
        } catch (exception: ClassNotFoundException) {
            XMediatorLogger.debug(Category.DebuggingSuite) {
                "$networkLabel adapter not found. Message: ${exception.message}"
            }

            NetworkStatus.MissingAdapter(
                networkLabel,
                networkLabel,
            )
        } catch (exception: Exception) {
            // Any other exception from loading the class is logged as a warning rather than at
            // debug level, and its status carries an explanatory message.
            XMediatorLogger.warning(Category.DebuggingSuite) {
                "$networkLabel adapter retrieval error. Message: ${exception.message}"
            }

            NetworkStatus.MissingAdapter(
                networkLabel,
                networkLabel,
                "Failed to retrieve adapter info.",
            )
        }
}
