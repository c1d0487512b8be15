/*
 * Keeps the latest networks-consent result for a debugging-suite view. Building the model starts a
 * coroutine that collects the flow from GetNetworksConsent. Each emitted value goes to
 * NetworksConsentCollector, which writes it into consentState. Observers read that state through
 * networksConsent. onCleared cancels the scope, and with it the collection.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.cmp.view

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action.GetNetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CMPVendorsViewModel(
    private val getNetworksConsent: GetNetworksConsent,
    private val viewModelScope: CoroutineScope = CoroutineScope(CoroutineDispatchers().computation)
) {
    /**
     * An exception in the collecting coroutine is only logged as a warning, so collection stops
     * and the state keeps its last value.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        XMediatorLogger.warning(Category.DebuggingSuite) { "CMPVendorsViewModel: ${exception.message} - ${exception.cause}" }
    }
    /**
     * Starts as NotAvailable, so observers get a value before the first emission.
     */
    private val consentState = MutableStateFlow<NetworksConsent>(NetworksConsent.NotAvailable)

    val networksConsent: Flow<NetworksConsent> = consentState

    init {
        // The default dispatcher is CoroutineDispatchers().computation, so collection does not run
        // on the caller's thread.
        viewModelScope.launch(exceptionHandler) {
            val networksConsentCollector = NetworksConsentCollector(this@CMPVendorsViewModel)
            getNetworksConsent.execute().collect(networksConsentCollector)
        }
    }

    /**
     * This cancels the whole scope, including one passed in by the caller.
     */
    fun onCleared() {
        viewModelScope.cancel()
    }

    internal fun updateConsent(consent: NetworksConsent) {
        consentState.value = consent
    }
}
