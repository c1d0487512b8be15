/*
 * Keeps consent state in memory and stores only the child-directed flag in a preferences
 * DataStore, which can be attached after construction. save records a pending ConsentInformation,
 * writes or clears the stored flag, then calls get. get fills a missing child-directed value from
 * the store and publishes the merged value as sync. Identity checks under the instance lock stop a
 * get that raced with a newer save from overwriting newer state.
 */
package com.drabenex.xmediator.core.domain.consent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CMPAutomationResult
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class InMemoryConsentInformationRepository(
    coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers(),
) : ConsentInformationRepository {

    private var cmpAutomationResult: CMPAutomationResult? = null
    private var pendingConsentInformation: ConsentInformation? = null
    private var syncConsentInformation: ConsentInformation? = null
    private var economicArea: EconomicArea? = null
    private var dataStore: DataStore<Preferences>? = null

    /**
     * Runs get once on the IO dispatcher so sync can be filled before any caller asks; without a
     * DataStore the stored flag reads as null.
     */
    init {
        CoroutineScope(coroutineDispatchers.IO).launch {
            get()
        }
    }

    /**
     * True writes the key, false removes it so a later read yields null rather than false, and
     * null leaves storage untouched; with no DataStore nothing is written.
     */
    private suspend fun persistChildDirected(consentInformation: ConsentInformation) {
        consentInformation.isChildDirected?.let {
            if (!it) {
                cleanSavedIsChildDirected()
            } else {
                dataStore?.edit {
                    it[childDirectedKey] = true
                }
            }
        }
    }

    override suspend fun cleanSavedIsChildDirected() {
        dataStore?.edit { it.remove(childDirectedKey) }
    }

    override suspend fun get(): ConsentInformation {

        // With the toggle off, get returns a default value and touches neither pending nor sync
        // state.
        if (!XMediatorToggles.isConsentInformationEnabled) {
            return ConsentInformation()
        }

        val consentInformation = pendingConsentInformation

        var result: ConsentInformation? = null

        // Only a missing child-directed value is looked up; hasUserConsent and doNotSell come from
        // the pending value, or stay default when nothing is pending.
        if (consentInformation == null || consentInformation.isChildDirected == null) {
            val childDirected =
                dataStore?.data?.map { it[childDirectedKey] }?.firstOrNull()

            consentInformation?.let { consent ->
                result = ConsentInformation(
                    hasUserConsent = consent.hasUserConsent,
                    doNotSell = consent.doNotSell,
                    isChildDirected = childDirected
                )
            } ?: run {
                result = ConsentInformation(isChildDirected = childDirected)
            }

            synchronized(this) {
                // If save swapped in a newer value while the store was read, that newer value is
                // kept.
                if (pendingConsentInformation === consentInformation) pendingConsentInformation = result
            }
        } else {
            result = consentInformation
        }
        synchronized(this) {
            // Updates sync only while the result is still the pending value, so a stale read never
            // replaces a newer save.
            if (pendingConsentInformation === result) syncConsentInformation = result
        }

        return result!!
    }

    override suspend fun save(consentInformation: ConsentInformation) {
        XMediatorLogger.info(Category.init) { "Consent: $consentInformation" }
        synchronized(this) { pendingConsentInformation = consentInformation }
        persistChildDirected(consentInformation)
        syncConsentInformation = get()
    }

    override suspend fun setDataStore(dataStore: DataStore<Preferences>) {
        // A save made before a DataStore existed could not write the flag, so the pending value is
        // persisted again here.
        this.dataStore = dataStore
        pendingConsentInformation?.let {
            persistChildDirected(it)
        }
    }

    override fun updateEconomicArea(economicArea: EconomicArea) {
        this.economicArea = economicArea
    }

    override suspend fun save(cmpAutomationResult: CMPAutomationResult) {
        this.cmpAutomationResult = cmpAutomationResult
    }

    override suspend fun getCmpAutomationResult(): CMPAutomationResult? = cmpAutomationResult

    override fun getEconomicArea(): EconomicArea? = economicArea

    /**
     * Falls back to a default value until get has published one.
     */
    override val sync: ConsentInformation
        get() = syncConsentInformation ?: ConsentInformation()

    companion object {
        private val childDirectedKey = booleanPreferencesKey("consent_information_is_child_directed")
    }
}
