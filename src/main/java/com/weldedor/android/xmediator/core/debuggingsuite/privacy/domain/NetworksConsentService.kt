/*
 * Sorts ad network partners into consent groups for the debugging suite's privacy view.
 * getNetworksStatus watches the repository's initialization status and builds a fresh
 * NetworksConsent snapshot from the partner list each time Success arrives. Vendor ids come from
 * each partner's params: TCF consent is checked first, AC consent only as a fallback. Partners
 * with no usable id, or whose consent check returns null, are grouped as unavailable.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.weldedor.android.xmediator.core.api.ConsentUtils
import com.weldedor.android.xmediator.core.debuggingsuite.report.domain.NetworkRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.DebuggingSuiteRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.InitializationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

internal class NetworksConsentService(
    private val debuggingSuiteRepository: DebuggingSuiteRepository,
    private val networksRepository: NetworkRepository
) {

    /**
     * Every output list keeps the by-name order of sortedPartners, and each partner lands in
     * exactly one list.
     */
    private fun readNetworksConsent(): NetworksConsent {
        val sortedPartners = networksRepository.partners.sortedBy { it.name }
        val tcfGranted = mutableListOf<NetworkConsent>()
        val acGranted = mutableListOf<NetworkConsent>()
        val tcfNotGranted = mutableListOf<NetworkConsent>()
        val acNotGranted = mutableListOf<NetworkConsent>()
        val unknown = mutableListOf<NetworkConsent>()

        // A partner with a valid TCF id is judged by TCF alone, even if it also has an AC id.
        sortedPartners.filter { parseTcfVendorId(it) != null }
            .map { NetworkConsent(it.id, parseTcfVendorId(it)!!, it.name) }
            .forEach { partnerWithVendorId ->
                when (ConsentUtils.hasTcConsent(partnerWithVendorId.vendorId!!)) {
                    null -> unknown.add(partnerWithVendorId)
                    true -> tcfGranted.add(partnerWithVendorId)
                    false -> tcfNotGranted.add(partnerWithVendorId)
                }
            }

        // A non-numeric TCF id such as "abc" parses to null, so that partner falls through to its
        // AC id here.
        sortedPartners.filter { parseTcfVendorId(it) == null && parseAcVendorId(it) != null }
            .map { NetworkConsent(it.id, parseAcVendorId(it)!!, it.name) }
            .forEach { partnerWithVendorId ->
                when (ConsentUtils.hasAcConsent(partnerWithVendorId.vendorId!!)) {
                    null -> unknown.add(partnerWithVendorId)
                    true -> acGranted.add(partnerWithVendorId)
                    false -> acNotGranted.add(partnerWithVendorId)
                }
            }
        // These partners carry a null vendorId because they have neither id.
        unknown.addAll(
            sortedPartners
                .filter { parseTcfVendorId(it) == null && parseAcVendorId(it) == null }
                .map { NetworkConsent(it.id, null, it.name) }
        )
        return NetworksConsent.Success(
            tcfGrantedNetworks = tcfGranted,
            acGrantedNetworks = acGranted,
            tcfNotGrantedNetworks = tcfNotGranted,
            acNotGrantedNetworks = acNotGranted,
            unavailableNetworks = unknown
        )
    }

    /**
     * Initialization statuses other than Success are dropped. NotAvailable is emitted only if the
     * status flow completes without ever emitting Success.
     */
    fun getNetworksStatus(): Flow<NetworksConsent> = debuggingSuiteRepository.initializationStatus
        .filter { it == InitializationStatus.Success }
        .map { readNetworksConsent() }
        .onEmpty { emit(NetworksConsent.NotAvailable) }

    /**
     * Yields null when the key is absent, the value is not a String, or the text is not an
     * integer.
     */
    private fun parseAcVendorId(partner: Partner): Int? =
        partner.params["ac_vendor_id"]?.let { it as? String }?.toIntOrNull()

    private fun parseTcfVendorId(partner: Partner): Int? =
        partner.params["tcf_vendor_id"]?.let { it as? String }?.toIntOrNull()
}
