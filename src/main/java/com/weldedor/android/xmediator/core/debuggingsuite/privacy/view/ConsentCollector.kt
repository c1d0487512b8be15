/*
 * Renders one Consent value onto the privacy settings screen as the FlowCollector that
 * PrivacySettingsActivity passes to the view model's consent flow, so each emission rewrites the
 * consent views held in the activity's binding. Missing strings show the "N/D" placeholder, absent
 * flags hide their whole row, and the CMP block is shown only when a TC or AC string is present.
 * All writes touch views directly, so emissions must arrive on the main thread, which the
 * activity's main-dispatcher scope provides.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.privacy.view

import android.view.View
import com.weldedor.android.xmediator.core.debuggingsuite.privacy.domain.Consent
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentCollector(private val activity: PrivacySettingsActivity) : FlowCollector<Consent> {
    override suspend fun emit(value: Consent) {
        updateConsentUi(value)
    }

    /**
     * Each call sets every field again rather than comparing with the previous value, so the
     * screen always reflects only the latest emission; the container is revealed on every call, so
     * it appears once the first value arrives.
     */
    suspend fun updateConsentUi(consent: Consent) = with(activity.binding) {
        consentInformationContainer.visibility = View.VISIBLE

        gdprAppliesTextView.text = consent.gdprApplies?.toString() ?: "N/D"

        // Copy buttons use INVISIBLE, keeping their layout space, and are hidden for a null or
        // blank string because the copy handlers read this TextView's text and would otherwise
        // copy the "N/D" placeholder.
        tcStringTextView.text = if (consent.tcString.isNullOrBlank()) {
            activity.binding.buttonCopyTcString.visibility = View.INVISIBLE
            "N/D"
        } else {
            activity.binding.buttonCopyTcString.visibility = View.VISIBLE
            consent.tcString
        }

        acStringTextView.text = if (consent.acString.isNullOrBlank()) {
            activity.binding.buttonCopyAcString.visibility = View.INVISIBLE
            "N/D"
        } else {
            activity.binding.buttonCopyAcString.visibility = View.VISIBLE
            consent.acString
        }

        usPrivacyTextView.text = consent.usPrivacyString ?: "N/D"

        // Flags use GONE, so a null value collapses both the title and the value row instead of
        // leaving a gap.
        val doNotSell = consent.consentInformation.doNotSell
        if (doNotSell == null) {
            usPrivacyFlagTitle.visibility = View.GONE
            usPrivacyFlag.visibility = View.GONE
        } else {
            usPrivacyFlag.text = doNotSell.toString()
            usPrivacyFlagTitle.visibility = View.VISIBLE
            usPrivacyFlag.visibility = View.VISIBLE
        }

        val isChildDirected = consent.consentInformation.isChildDirected
        if (isChildDirected == null) {
            childDirectedFlagTitle.visibility = View.GONE
            childDirectedFlag.visibility = View.GONE
        } else {
            childDirectedFlag.text = isChildDirected.toString()
            childDirectedFlagTitle.visibility = View.VISIBLE
            childDirectedFlag.visibility = View.VISIBLE
        }

        // This check uses isNullOrEmpty while the rows above use isNullOrBlank: a tcString of "  "
        // with a null acString shows "N/D" with no copy button, yet still reveals the CMP title
        // and the vendors list button.
        if (consent.tcString.isNullOrEmpty() && consent.acString.isNullOrEmpty()) {
            cmpIntegrationTitle.visibility = View.GONE
            vendorsListButton.visibility = View.GONE
        } else {
            cmpIntegrationTitle.visibility = View.VISIBLE
            vendorsListButton.visibility = View.VISIBLE
        }
    }
}
