/*
 * One value per AdapterShowListener show callback. Only FailedToShow carries data, the error, so
 * the others are singleton objects.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

internal sealed class ShowAction {
    object Impression : ShowAction()
    data class FailedToShow(val adapterShowError: AdapterShowError) : ShowAction()
    object Showed : ShowAction()
    object Clicked : ShowAction()
    object Dismissed : ShowAction()
}
