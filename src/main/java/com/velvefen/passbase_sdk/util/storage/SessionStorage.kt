/*
 * Keeps one verification's inputs in plain fields and the server's per-session data in maps keyed
 * by session key. reset begins a new verification: it sets email and metadata and clears country,
 * document, key, consent and selfie frames. It leaves the settings, tracking, result and liveness
 * maps untouched, so data saved under earlier keys stays readable. Lookups take a nullable key and
 * give null, or false for liveness, when nothing is stored under it.
 */
package com.velvefen.passbase_sdk.util.storage

import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.VerificationResult
import org.json.JSONObject

/**
 * What the running verification has gathered (email, country, consent, document, selfie) and
 * what the server said about each session key.
 */
class SessionStorage {

    private var email: String? = null
    private var metadata: String? = null
    private var country: String? = null
    private var selectedDocument: DocumentType? = null
    private var sessionKey: String? = null
    private var consentRecord: String? = null
    /**
     * Public and mutable, so callers add frames directly; only reset empties it.
     */
    val selfieFrames = mutableListOf<ByteArray>()
    private val settings = mutableMapOf<String, JSONObject>()
    private val trackingInfo = mutableMapOf<String, String?>()
    private val results = mutableMapOf<String, VerificationResult>()
    private val liveness = mutableMapOf<String, Boolean>()

    fun reset(email: String?, metadata: String?) {
        this.email = email
        this.metadata = metadata
        country = null
        selectedDocument = null
        sessionKey = null
        consentRecord = null
        selfieFrames.clear()
    }

    fun email(): String? = email

    fun saveEmail(email: String) {
        this.email = email
    }

    fun metadata(): String? = metadata

    fun country(): String? = country

    fun setCountry(code: String) {
        country = code
    }

    fun selectedDocument(): DocumentType? = selectedDocument

    fun setSelectedDocument(document: DocumentType?) {
        selectedDocument = document
    }

    fun sessionKey(): String? = sessionKey

    fun consentRecord(): String? = consentRecord

    fun saveConsentRecord(record: String) {
        consentRecord = record
    }

    /**
     * Keeps what the server sent when it started the session under its key.
     */
    fun saveSession(key: String, settings: JSONObject?, trackingInfo: String?) {
        sessionKey = key
        // A null settings object keeps any earlier entry for this key, while tracking info is
        // overwritten even with null.
        settings?.let { this.settings[key] = it }
        this.trackingInfo[key] = trackingInfo
    }

    fun getSettings(key: String?): JSONObject? = settings[key]

    fun getTrackingInfo(key: String?): String? = trackingInfo[key]

    fun saveResult(key: String, result: VerificationResult, livenessPassed: Boolean) {
        results[key] = result
        liveness[key] = livenessPassed
    }

    fun getResult(key: String?): VerificationResult? = results[key]

    /**
     * An unknown or null key counts as not passed.
     */
    fun getLivenessFlag(key: String?): Boolean = liveness[key] ?: false
}
