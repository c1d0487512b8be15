/*
 * Picks the Activity to hand out. It reads the mediation-activity toggle on each provide() call,
 * so a toggle change applies without rebuilding the provider.
 */
package com.weldedor.android.xmediator.core.domain.context

import android.app.Activity
import com.drabenex.xmediator.core.utils.XMediatorToggles

class ToggleableActivityProvider(
    private val mediationActivityProvider: MediationActivityProvider,
    private var defaultActivityProvider: DefaultActivityProvider?
) : ActivityProvider {

    private fun isMediationActivityEnabled() = XMediatorToggles.useMediationActivity

    override fun provide(): Activity {
        return if (isMediationActivityEnabled()) {
            // The default provider must still be set whenever the toggle is off or the mediation
            // provider returns null.
            mediationActivityProvider.provide() ?: defaultActivityProvider!!.provide()
        } else {
            defaultActivityProvider!!.provide()
        }
    }

    internal fun removeDefaultActivity() {
        defaultActivityProvider = null
    }
}
