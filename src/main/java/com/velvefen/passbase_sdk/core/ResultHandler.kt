package com.velvefen.passbase_sdk.core

import com.velvefen.passbase_sdk.model.VerificationResult

/**
 * Holds the host's callback while a verification runs and the result it will get.
 */
class ResultHandler {

    private var callback: VerificationCallback? = null
    private var result: VerificationResult? = null
    private var finished = false

    fun start(callback: VerificationCallback) {
        this.callback = callback
        result = null
        finished = false
    }

    fun isVerificationStarted(): Boolean = callback != null

    fun setResult(result: VerificationResult?) {
        this.result = result
    }

    /**
     * The server already holds an approved verification for this session: the flow is skipped.
     */
    fun onVerificationFinished(data: VerificationResult?, liveness: Boolean) {
        result = data
        finished = true
    }

    /**
     * The loading screen is done: an approved session goes to the logged-in finish screen, any
     * other to the start of the flow.
     */
    fun onAnimationFinished() {
        val flow = PassbaseSdk.flow()
        if (finished) flow.showFinished() else flow.showStart()
    }

    /**
     * Ends the verification for the host, once.
     */
    fun close(success: Boolean, message: String?) {
        val callback = this.callback ?: return
        this.callback = null
        val result = this.result
        if (success && result != null) callback.onFinish(result) else callback.onCancel(message)
    }
}
