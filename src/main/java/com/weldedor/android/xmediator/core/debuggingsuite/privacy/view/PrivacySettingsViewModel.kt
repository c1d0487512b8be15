/*
 * Holds the consent and per-network consent states for the privacy settings screen, exposing each
 * as a read-only Flow. At construction, two coroutines start on the scope and keep copying every
 * value emitted by the GetConsent and GetNetworksConsent actions into their state flows. Until a
 * first value arrives, readers see the not-available defaults. Errors in either collection are
 * only logged, and onCleared must be called to stop both collections.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.Consent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.NetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action.GetConsent
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.action.GetNetworksConsent
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.DebuggingSuite
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The default scope uses a SupervisorJob, so a failure in one collector does not cancel the other
 * collector or the scope.
 */
internal class PrivacySettingsViewModel(
    private val getConsent: GetConsent,
    private val getNetworksConsent: GetNetworksConsent,
    private val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineDispatchers().computation),
) {

    /**
     * Catches uncaught exceptions from the launched collectors and logs the message and cause as a
     * warning instead of letting them propagate.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            XMediatorLogger.warning(Category.DebuggingSuite) {
                "PrivacySettingsViewModel: ${exception.message} - ${exception.cause}"
            }
        }
    }

    /**
     * A MutableStateFlow always holds a value and skips re-emitting one equal to the current
     * value, so collectors see only changes.
     */
    private val _consent = MutableStateFlow(Consent.notAvailable())
    val consent: Flow<Consent> = _consent

    private val _networksConsent = MutableStateFlow<NetworksConsent>(NetworksConsent.NotAvailable)
    val networksConsent: Flow<NetworksConsent> = _networksConsent

    /**
     * Both launches run when the object is built, so a caller that creates this class has already
     * started the collection.
     */
    init {
        viewModelScope.launch(exceptionHandler) {
            getConsent.execute().collect {
                _consent.value = it
            }
        }
        viewModelScope.launch(exceptionHandler) {
            getNetworksConsent.execute().collect {
                _networksConsent.value = it
            }
        }
    }

    /**
     * Cancelling the scope ends both collections, and a cancelled scope cannot launch again, so
     * the instance is unusable afterwards.
     */
    fun onCleared() {
        viewModelScope.cancel()
    }
}
