package com.drabenex.xmediator.core.domain.consent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CMPAutomationResult

/**
 * The consent the app set, the economic area the ad server reported and the result of the CMP
 * automation. sync is the last value read, for callers that cannot suspend.
 */
internal interface ConsentInformationRepository {
    val sync: ConsentInformation

    suspend fun get(): ConsentInformation

    suspend fun save(consentInformation: ConsentInformation)

    suspend fun setDataStore(dataStore: DataStore<Preferences>)

    suspend fun cleanSavedIsChildDirected()

    fun updateEconomicArea(economicArea: EconomicArea)

    fun getEconomicArea(): EconomicArea?

    suspend fun save(cmpAutomationResult: CMPAutomationResult)

    suspend fun getCmpAutomationResult(): CMPAutomationResult?
}
