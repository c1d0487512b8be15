package com.velvefen.passbase_sdk.ui.consent_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.e.PassbaseSdk
import com.velvefen.passbase_sdk.m.g.ConsentRecordFactory
import java.util.Date

internal class ConsentPresenter(private val view: ConsentView) {

    private var lifecycle: Lifecycle? = null
    /**
     * Resolved on the first saveConsentTimestamp, not when the presenter is built.
     */
    private val recordFactoryLazy = lazy { PassbaseSdk.getComponent().provideConsentRecordFactory() }

    fun resetConsent () {
        PassbaseSdk.getInstance().resetConsent()
    }

    /**
     * Unchecking does not revoke consent. Only resetConsent clears it.
     */
    fun onConsentChecked(isChecked: Boolean) {
        if (isChecked) {
            PassbaseSdk.getInstance().acceptConsent()
        }
    }

    /**
     * Needs setLifecycle with a non-null lifecycle first, or nothing is observed.
     */
    fun observeLifecycle() {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                // The checked state and the button are reset to off on every ON_CREATE, so a
                // recreated screen needs a fresh tick.
                setConsentChecked(false)
                view.setConsentUrls(
                    PassbaseSdk.getInstance().getTermsUrl(),
                    PassbaseSdk.getInstance().getPrivacyUrl()
                )
                view.setButtonEnabled(false)
                view.bindListeners()
                view.applyCustomization()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    /**
     * Stamps the record with the device clock at the moment of this call.
     */
    fun saveConsentTimestamp() {
        PassbaseSdk.getStorage().saveConsentRecord(
            getConsentRecordFactory().createRecord(Date(System.currentTimeMillis()))
        )
    }

    fun updateConsentView(isChecked: Boolean) {
        view.updateConsentView(isChecked)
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
