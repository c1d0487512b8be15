/*
 * Maps partners to network statuses, one per partner, in input order. toNetworksStatus runs on the
 * IO dispatcher, fetches the adapter versions map once, and hands it to mapWithManifestMetadata.
 * For each partner, a version listed under its classname is used; otherwise the version is read by
 * reflection. A reflection failure becomes MissingAdapter for that partner, so one partner's
 * failure does not fail the whole call.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.infrastructure.providers.AdapterVersionsProvider
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import kotlinx.coroutines.withContext

internal class ReflectionNetworkStatusMapperService(
    private val adapterVersionsProvider: AdapterVersionsProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
) : NetworkStatusMapperService {

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> = withContext(coroutineDispatchers.IO) {
        // Keys are matched against Partner.classname, the same value whose package prefix the
        // reflection path uses.
        val adaptersWithManifestMetadata = adapterVersionsProvider.getAdapterVersions()
        mapWithManifestMetadata(partners, adaptersWithManifestMetadata)
    }

    /**
     * `adaptersWithManifestMetadata` にエントリがある partner はそのバージョンを使う。
     * エントリがない partner だけ reflection で `BuildConfig.VERSION_NAME` を読む。
     */
    private fun mapWithManifestMetadata(
        partners: List<Partner>,
        adaptersWithManifestMetadata: Map<String, String>,
    ): List<NetworkStatus> = partners.map { partner ->
        val adapterVersion = adaptersWithManifestMetadata[partner.classname]
        if (adapterVersion == null) {
            buildStatusFromReflection(partner)
        } else {
            NetworkStatus.Successful(
                id = partner.id,
                name = partner.name,
                sdkVersion = adapterVersion.substringBeforeLast("."),
                adapterVersion = adapterVersion,
            )
        }
    }

    /**
     * partner の package にある `BuildConfig.VERSION_NAME` を reflection で読む。
     * 失敗した場合は MissingAdapter を返す。
     */
    private fun buildStatusFromReflection(partner: Partner): NetworkStatus = runCatching {
        // For a classname of com.example.net.Adapter this gives com.example.net, so BuildConfig is
        // looked up in that package.
        val packageName = partner.classname.substringBeforeLast(".")
        val buildConfig = Class.forName("$packageName.BuildConfig")
        val adapterVersion = buildConfig.getField("VERSION_NAME").get(null) as String

        NetworkStatus.Successful(
            id = partner.id,
            name = partner.name,
            sdkVersion = adapterVersion.substringBeforeLast("."),
            adapterVersion = adapterVersion,
        )
    }.getOrElse {
        // runCatching catches any throwable, including a missing class or field and a failed cast,
        // and the failure is not logged.
        NetworkStatus.MissingAdapter(partner.id, partner.name)
    }
}
