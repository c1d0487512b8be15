/*
 * Drives the consent screen. Once a lifecycle is set and observed, ON_CREATE resets the consent
 * flag, disables the action and has the view set itself up and apply customization. Checking the
 * box moves the SDK flow forward, and resetConsent closes the flow. saveConsentTimestamp stores,
 * through the session, a record built from the current time.
 */
package com.velvefen.passbase_sdk.ui.consent_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.m.g.ConsentRecordFactory
import java.util.Date

internal class ConsentPresenter(private val view: ConsentView) {

    private var lifecycle: Lifecycle? = null
    /**
     * The record factory is fetched from the SDK components only on first use and then reused.
     */
    private val recordFactoryLazy = lazy { PassbaseSdk.components().consentRecordFactory() }

    fun resetConsent () {
        PassbaseSdk.flow().close()
    }

    fun onConsentChecked(isChecked: Boolean) {
        // An unchecked box leaves the flow where it is.
        if (isChecked) {
            PassbaseSdk.flow().next()
        }
    }

    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                setConsentChecked(false)
                view.setActionEnabled(false)
                view.setupViews()
                view.applyCustomization()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    fun saveConsentTimestamp() {
        PassbaseSdk.session().saveConsentRecord(
            getConsentRecordFactory().createRecord(Date(System.currentTimeMillis()))
        )
    }

    fun updateConsentView(isChecked: Boolean) {
        view.setActionEnabled(isChecked)
    }

    fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    fun setConsentChecked(isChecked: Boolean) {
        this.consentChecked = isChecked
    }

    private var consentChecked: Boolean = false

    private fun getConsentRecordFactory(): ConsentRecordFactory {
        return recordFactoryLazy.value
    }
}
