/*
 * Wraps whichever consent-management provider the factory supplies, fetching it afresh through
 * getProvider on every public call and logging each outcome under the CMP-SERVICE category. When
 * no provider exists, the availability check answers false, reset does nothing, and showing the
 * form hands a ShowPrivacyFormFailed error to the callback. Showing the form runs the provider's
 * form call in a coroutine on the main dispatcher and turns its Either result into a nullable
 * error.
 */
package com.drabenex.xmediator.core.domain.cmp

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CMPProviderService(
    private val factory: CMPProviderFactory,
    private val dispatchers: CoroutineDispatchers,
) {

    fun isPrivacyFormAvailable(context: Context): Boolean {
        val provider = getProvider("isPrivacyFormAvailable()") ?: return false

        return provider.isPrivacyFormAvailable(context).also {
            XMediatorLogger.info(Category.cmpService) { "isPrivacyFormAvailable() -> $it" }
        }
    }

    fun reset(context: Context) {
        val provider = getProvider("reset()") ?: return
        XMediatorLogger.info(Category.cmpService) { "reset() called." }
        provider.reset(context)
    }

    /**
     * onComplete receives null on success or the provider's error otherwise; with no provider it
     * is called at once on the caller's thread, but otherwise from the main-dispatcher coroutine.
     */
    fun showPrivacyForm(activity: Activity, onComplete: (CMPError?) -> Unit) {
        val provider = getProvider("presentPrivacyForm()", onComplete) ?: return
        XMediatorLogger.info(Category.cmpService) { "presentPrivacyForm() called." }

        CoroutineScope(dispatchers.main).launch {
            val parentActivity = WeakReference(activity)
            val application = activity.application
            when (val result = provider.showPrivacyOptionsForm(parentActivity, application)) {
                is Either.Error -> onComplete(result.error)
                is Either.Success -> onComplete(null)
            }
        }
    }

    /**
     * methodName only labels the log line; only showPrivacyForm passes onError, so the other
     * callers fail with just the error log.
     */
    private fun getProvider(
        methodName: String,
        onError: ((CMPError) -> Unit)? = null,
    ): CMPProvider? {
        val provider = factory.get()
        if (provider == null) {
            XMediatorLogger.error(Category.cmpService) {
                "$methodName failed. Reason: CMP Provider not found."
            }

            onError?.let {
                val error = CMPError.ShowPrivacyFormFailed(
                    message = "CMP Provider not found."
                )
                it(error)
            }
            return null
        }
        return provider
    }
}
