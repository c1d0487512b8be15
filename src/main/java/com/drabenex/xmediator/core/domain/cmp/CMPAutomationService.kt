package com.drabenex.xmediator.core.domain.cmp

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.consent.ConsentInformationRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference

/**
 * Gathers the user's consent through the CMP provider at init, when the app asked for it, and
 * keeps the outcome so the init and waterfall requests report it.
 */
internal class CMPAutomationService(
    private val factory: CMPProviderFactory,
    private val consentRepository: ConsentInformationRepository,
) {
    suspend fun runAutomatedConsentGathering(
        activity: WeakReference<Activity>,
        application: Application,
        consentInformation: ConsentInformation,
    ) {
        val result = when {
            consentInformation.isChildDirected == true ->
                CMPAutomationResult(CMPAutomationResult.StatusCode.SkippedDueToChildDirected)
            activity.get() == null ->
                CMPAutomationResult(CMPAutomationResult.StatusCode.ActivityNotFound)
            else -> factory.get()?.gatherConsent(activity, application)
                ?: CMPAutomationResult(CMPAutomationResult.StatusCode.InvalidClassname)
        }
        XMediatorLogger.info(Category.cmpAutomation) { result.status.description }
        consentRepository.save(result)
    }
}
