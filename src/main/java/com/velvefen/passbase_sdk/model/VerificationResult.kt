package com.velvefen.passbase_sdk.model

/**
 * What the host gets at the end: the session's key, its status on the verification server
 * (pending, approved, declined) and what was submitted, by kind.
 */
class VerificationResult(val sessionKey: String? = null, val status: String? = null) {

    private var entries: MutableMap<String, ArrayList<Any>> = mutableMapOf()

    fun getEntries(): MutableMap<String, ArrayList<Any>> = entries

    fun setEntries(entries: MutableMap<String, ArrayList<Any>>) {
        this.entries = entries
    }
}
