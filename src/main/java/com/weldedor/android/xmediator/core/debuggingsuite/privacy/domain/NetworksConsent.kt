/*
 * Result of a consent lookup: Success splits the networks into five lists by framework and grant
 * status, otherwise NotAvailable.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain

internal sealed class NetworksConsent {
    class Success(
        val tcfGrantedNetworks: List<NetworkConsent>,
        val acGrantedNetworks: List<NetworkConsent>,
        val tcfNotGrantedNetworks: List<NetworkConsent>,
        val acNotGrantedNetworks: List<NetworkConsent>,
        val unavailableNetworks: List<NetworkConsent>
    ) : NetworksConsent()

    /**
     * NotAvailable is also the view model's state before the first emission.
     */
    object NotAvailable : NetworksConsent()
}
