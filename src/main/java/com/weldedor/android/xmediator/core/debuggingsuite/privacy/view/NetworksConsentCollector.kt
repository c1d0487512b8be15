/*
 * Renders the per-network consent summary; PrivacySettingsActivity collects the view model's
 * networksConsent flow with it, separately from the Consent flow handled by ConsentCollector. A
 * Success value wires the vendors list button and shows counts of unsupported and not-granted
 * networks, while NotAvailable leaves the views as they are.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view

import android.view.View
import com.syvaza.arc8.android.app.R
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view.CMPVendorsActivity
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworksConsentCollector(private val activity: PrivacySettingsActivity) : FlowCollector<NetworksConsent> {
    override suspend fun emit(value: NetworksConsent) {
        updateNetworksConsentUi(value)
    }

    /**
     * Opens CMPVendorsActivity; whether the button that triggers this is visible is decided by
     * ConsentCollector, not here.
     */
    private fun openVendorsList(activity: PrivacySettingsActivity, view: View) {
        CMPVendorsActivity.launch(activity)
    }

    suspend fun updateNetworksConsentUi(consent: NetworksConsent) = with(activity.binding) {
        when (consent) {
            // NotAvailable changes nothing, so the button keeps any earlier listener and the count
            // rows keep their earlier text and visibility.
            NetworksConsent.NotAvailable -> {}
            is NetworksConsent.Success -> {
                vendorsListButton.setOnClickListener { openVendorsList(activity, it) }
                if (consent.unavailableNetworks.isEmpty()) {
                    unsupportedVendors.visibility = View.GONE
                } else {
                    unsupportedVendors.text = activity.getString(
                        R.string.com_weldedor_string_count_unsupported_vendors,
                        consent.unavailableNetworks.size
                    )
                    unsupportedVendors.visibility = View.VISIBLE
                }

                // Sums both list sizes without merging them, so 2 TCF and 3 AC networks give 5,
                // and a network present in both lists is counted twice.
                val notGrantedVendorsCount = consent.tcfNotGrantedNetworks.size + consent.acNotGrantedNetworks.size
                if (notGrantedVendorsCount == 0) {
                    notGrantedVendors.visibility = View.GONE
                } else {
                    notGrantedVendors.text = activity.getString(
                        R.string.com_weldedor_string_count_not_granted_vendors,
                        notGrantedVendorsCount
                    )
                    notGrantedVendors.visibility = View.VISIBLE
                }
            }
        }
    }
}
