/*
 * Reads the consent values that CMPs write under IAB keys into the app's default SharedPreferences
 * file. It caches them in atomic fields and pushes them to each registered ConsentListener.
 * setConsentListener loads the stored values on the coroutine scope and replays the present ones
 * to the new listener. init separately subscribes to preference changes. After that, every write
 * to one of the four watched keys is read back and sent to all listeners. Without init, listeners
 * only ever get the initial replay.
 */
package com.drabenex.xmediator.consent.infrastructure

import android.content.Context
import android.content.SharedPreferences
import com.drabenex.xmediator.consent.consent
import com.drabenex.xmediator.consent.domain.ConsentListener
import com.drabenex.xmediator.consent.domain.ConsentReader
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads the consent saved by CMPs and observes the preferences
 * to detect later modifications.
 */
internal class DefaultConsentReader(
    private val context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(CoroutineDispatchers().IO),
) : ConsentReader,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Every listener added here is told about each later change handled in
     * onSharedPreferenceChanged.
     */
    private val listeners = mutableListOf<ConsentListener>()
    private val tcString = AtomicReference<String?>(null)
    private val acString = AtomicReference<String?>(null)
    /**
     * -1 stands for no stored value, matching the default used when IABTCF_gdprApplies is read.
     */
    private val gdprApplies = AtomicInteger(-1)
    private val usPrivacyString = AtomicReference<String?>(null)

    /**
     * Lazy, so the file is first opened by init or by the launched load, whichever runs first;
     * packageName + "_preferences" is the file the platform uses for default shared preferences.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(
            context.applicationContext.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
    }

    override fun init() {
        XMediatorLogger.debug(Category.consent) { "DefaultConsentReader init" }
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun setConsentListener(consentListener: ConsentListener) {
        // The load runs on the coroutine scope, so the listener receives stored values only after
        // this method has returned.
        readAndInform(consentListener)
        listeners.add(consentListener)
    }

    private fun readAndInform(consentListener: ConsentListener) {
        coroutineScope.launch {
            loadStoredValues()
            informListener(consentListener)
        }
    }

    private fun informListener(consentListener: ConsentListener) {
        // Null strings and a gdprApplies of -1 are skipped, so a new listener only hears about
        // values that are actually stored, e.g. only TC and gdprApplies when those are the only
        // keys written.
        tcString.get()?.let {
            XMediatorLogger.debug(Category.consent) { "Inform last TCString: $it" }
            consentListener.onUpdatedTcString(it)
        }

        acString.get()?.let {
            XMediatorLogger.debug(Category.consent) { "Inform last ACString: $it" }
            consentListener.onUpdatedAcConsent(it)
        }

        usPrivacyString.get()?.let {
            XMediatorLogger.debug(Category.consent) { "Inform last USPrivacy: $it" }
            consentListener.onUpdatedUsPrivacy(it)
        }

        gdprApplies.get().takeIf { it != -1 }?.let {
            consentListener.onUpdatedGdprApplies(it)
        }
    }

    private fun loadStoredValues() {
        // The four IAB keys read here are the same ones watched in onSharedPreferenceChanged.
        tcString.set(sharedPreferences.getString("IABTCF_TCString", null))
        acString.set(sharedPreferences.getString("IABTCF_AddtlConsent", null))
        usPrivacyString.set(sharedPreferences.getString("IABUSPrivacy_String", null))
        gdprApplies.set(sharedPreferences.getInt("IABTCF_gdprApplies", -1))
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Each handled branch updates the cache before notifying, and keys other than these four
        // are ignored.
        when (key) {
            "IABTCF_TCString" -> notifyChangedValue(sharedPreferences, key) {
                tcString.set(it)
                listeners.forEach { listener -> listener.onUpdatedTcString(it) }
            }

            "IABTCF_gdprApplies" -> {
                // gdprApplies is stored as an Int, so it is read directly instead of through
                // notifyChangedValue; a removed key reads back as -1.
                val gdprApplies = sharedPreferences.getInt(key, -1)
                XMediatorLogger.debug(Category.consent) { "Key Changed: $key with value: $gdprApplies" }
                this.gdprApplies.set(gdprApplies)
                listeners.forEach { listener -> listener.onUpdatedGdprApplies(gdprApplies) }
            }

            "IABUSPrivacy_String" -> notifyChangedValue(sharedPreferences, key) {
                usPrivacyString.set(it)
                listeners.forEach { listener -> listener.onUpdatedUsPrivacy(it) }
            }

            "IABTCF_AddtlConsent" -> notifyChangedValue(sharedPreferences, key) {
                acString.set(it)
                listeners.forEach { listener -> listener.onUpdatedAcConsent(it) }
            }

            // A null key means the preferences were cleared
            null -> {
                XMediatorLogger.debug(Category.consent) { "Shared Preferences cleared" }
                tcString.set(null)
                gdprApplies.set(-1)
                usPrivacyString.set(null)
                acString.set(null)
                // Unlike informListener, this sends null strings and -1 to every listener so that
                // they drop their cached values and decoded vendor lists.
                listeners.forEach { listener ->
                    listener.onUpdatedTcString(null)
                    listener.onUpdatedGdprApplies(-1)
                    listener.onUpdatedUsPrivacy(null)
                    listener.onUpdatedAcConsent(null)
                }
            }

            else -> Unit
        }
    }

    /**
     * Reads the key as a string, which gives null when the key was removed. It logs the value,
     * then passes it to the callback that updates the cache and the listeners.
     */
    private fun notifyChangedValue(
        sharedPreferences: SharedPreferences,
        key: String,
        informToObserver: (String?) -> Unit
    ) {
        val value = sharedPreferences.getString(key, null)
        XMediatorLogger.debug(Category.consent) { "Key Changed: $key with value: $value" }
        informToObserver(value)
    }
}
